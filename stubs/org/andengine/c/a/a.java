// Stand-in for AndEngine's AlphaModifier (obfuscated name org.andengine.c.a.a).
package org.andengine.c.a;

public class a extends h {
	private final float from, to;

	public a(float duration, float from, float to) {
		super(duration, null);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(org.andengine.c.a_2 entity, float p) {
		entity.h(from + (to - from) * p);
	}

	/** deepCopy */
	public a a() {
		return copyOptions(new a(duration, from, to));
	}
}

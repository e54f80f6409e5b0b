// Stand-in for AndEngine's RotationModifier (obfuscated name org.andengine.c.a.n).
package org.andengine.c.a;

public class n extends h {
	private final float from, to;

	public n(float duration, float from, float to) {
		super(duration, null);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(org.andengine.c.a_2 entity, float p) {
		entity.b(from + (to - from) * p);
	}

	/** deepCopy */
	public n a() {
		return copyOptions(new n(duration, from, to));
	}
}

// Stand-in for AndEngine's MoveXModifier (obfuscated name org.andengine.c.a.k), eased.
package org.andengine.c.a;

public class k extends h {
	private final float from, to;

	public k(float duration, float from, float to, org.andengine.f.h.a.a ease) {
		super(duration, ease);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(org.andengine.c.a_2 entity, float p) {
		entity.d(from + (to - from) * p);
	}

	/** deepCopy */
	public k a() {
		return copyOptions(new k(duration, from, to, ease));
	}
}

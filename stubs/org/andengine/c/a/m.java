// Stand-in for AndEngine's RotationByModifier (obfuscated name org.andengine.c.a.m): turns the entity by a number of degrees over the span.
package org.andengine.c.a;

public class m extends h {
	private final float delta;
	private float done;

	public m(float duration, float delta) {
		super(duration, null);
		this.delta = delta;
	}

	@Override
	protected void begin(org.andengine.c.c_2 item) {
		done = 0;
	}

	@Override
	protected void apply(org.andengine.c.a_2 entity, float p) {
		entity.b(entity.w() + delta * (p - done));
		done = p;
	}

	/** deepCopy */
	public m a() {
		return copyOptions(new m(duration, delta));
	}
}

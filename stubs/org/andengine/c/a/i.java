// Stand-in for AndEngine's MoveByModifier (obfuscated name org.andengine.c.a.i): moves the entity by (dx, dy) over the span.
package org.andengine.c.a;

public class i extends h {
	private final float dx, dy;
	private float done;

	public i(float duration, float dx, float dy) {
		super(duration, null);
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	protected void begin(org.andengine.c.c_2 item) {
		done = 0;
	}

	@Override
	protected void apply(org.andengine.c.a_2 entity, float p) {
		entity.d(entity.u() + dx * (p - done), entity.v() + dy * (p - done));
		done = p;
	}

	/** deepCopy */
	public i a() {
		return copyOptions(new i(duration, dx, dy));
	}
}

// Stand-in for AndEngine's MoveModifier (obfuscated name org.andengine.c.a.j).
package org.andengine.c.a;

public class j extends h {
	private final float fromX, toX, fromY, toY;

	public j(float duration, float fromX, float toX, float fromY, float toY) {
		super(duration, null);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void apply(org.andengine.c.a_2 entity, float p) {
		entity.d(fromX + (toX - fromX) * p, fromY + (toY - fromY) * p);
	}

	/** deepCopy */
	public j a() {
		return copyOptions(new j(duration, fromX, toX, fromY, toY));
	}
}

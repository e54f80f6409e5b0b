// Stand-in for AndEngine's ScaleModifier (obfuscated name org.andengine.c.a.o): x and y scales over the span.
package org.andengine.c.a;

public class o extends h {
	private final float fromX, toX, fromY, toY;

	public o(float duration, float from, float to) {
		this(duration, from, to, from, to);
	}

	public o(float duration, float fromX, float toX, float fromY, float toY) {
		super(duration, null);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void apply(org.andengine.c.a_2 entity, float p) {
		entity.f(fromX + (toX - fromX) * p);
		entity.g(fromY + (toY - fromY) * p);
	}

	/** deepCopy */
	public o a() {
		return copyOptions(new o(duration, fromX, toX, fromY, toY));
	}
}

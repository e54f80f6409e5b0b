// Stand-in for AndEngine's SequenceEntityModifier (obfuscated name org.andengine.c.a.p): its modifiers one after the other.
package org.andengine.c.a;

public class p extends h {
	private final g[] modifiers;
	private int current;

	public p(g... modifiers) {
		super(total(modifiers), null);
		this.modifiers = modifiers;
	}

	private static float total(g[] modifiers) {
		float sum = 0;
		for (g m : modifiers) {
			sum += ((h) m).duration;
		}
		return sum;
	}

	@Override
	protected float step(float secondsElapsed, org.andengine.c.c_2 item) {
		float left = secondsElapsed;
		while (current < modifiers.length) {
			h m = (h) modifiers[current];
			left -= m.onUpdate(left, item);
			if (!m.isFinished()) {
				break;
			}
			current++;
		}
		return secondsElapsed - left;
	}

	@Override
	protected boolean done() {
		return current >= modifiers.length;
	}

	/** reset, with every step */
	@Override
	public void d() {
		super.d();
		current = 0;
		for (g m : modifiers) {
			m.d();
		}
	}

	/** deepCopy, with copies of every step */
	public p a() {
		g[] copies = new g[modifiers.length];
		for (int n = 0; n < copies.length; n++) {
			copies[n] = modifiers[n].a();
		}
		return copyOptions(new p(copies));
	}
}

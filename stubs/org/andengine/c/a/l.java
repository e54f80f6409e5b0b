// Stand-in for AndEngine's ParallelEntityModifier (obfuscated name org.andengine.c.a.l): its modifiers together, done with the longest.
package org.andengine.c.a;

public class l extends h {
	private final g[] modifiers;

	public l(g... modifiers) {
		super(longest(modifiers), null);
		this.modifiers = modifiers;
	}

	private static float longest(g[] modifiers) {
		float max = 0;
		for (g m : modifiers) {
			max = Math.max(max, ((h) m).duration);
		}
		return max;
	}

	@Override
	protected float step(float secondsElapsed, org.andengine.c.c_2 item) {
		float used = 0;
		for (g m : modifiers) {
			used = Math.max(used, ((h) m).onUpdate(secondsElapsed, item));
		}
		return used;
	}

	@Override
	protected boolean done() {
		for (g m : modifiers) {
			if (!((h) m).isFinished()) {
				return false;
			}
		}
		return true;
	}

	/** reset, with every part */
	@Override
	public void d() {
		super.d();
		for (g m : modifiers) {
			m.d();
		}
	}

	/** deepCopy, with copies of every part */
	public l a() {
		g[] copies = new g[modifiers.length];
		for (int n = 0; n < copies.length; n++) {
			copies[n] = modifiers[n].a();
		}
		return copyOptions(new l(copies));
	}
}

// Stand-in for AndEngine's EaseLinear (obfuscated name org.andengine.f.h.a.a): the share of a modifier's span reached after some of its duration.
package org.andengine.f.h.a;

public class a {
	private static a instance;

	/** getInstance */
	public static a a() {
		if (instance == null) {
			instance = new a();
		}
		return instance;
	}

	public float percentage(float elapsed, float duration) {
		return elapsed / duration;
	}
}

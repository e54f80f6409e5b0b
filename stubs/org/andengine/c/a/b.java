// Stand-in for AndEngine's DelayModifier (obfuscated name org.andengine.c.a.b): only lets time pass.
package org.andengine.c.a;

public class b extends h {
	public b(float duration) {
		super(duration, null);
	}

	/** deepCopy */
	public b a() {
		return copyOptions(new b(duration));
	}
}

// Stand-in for AndEngine's HUD (obfuscated name org.andengine.b.a.a.a): a scene drawn and touched in camera space, over the current scene.
package org.andengine.b.a.a;

public class a extends org.andengine.c.c.e {
	/** Touch areas tried from the back (first registered) to the front. */
	public void c() {
		setTopmostFirst(false);
	}

	/** Touch areas tried from the front (last registered) to the back. */
	public void f() {
		setTopmostFirst(true);
	}
}

// Stand-in for AndEngine's IOnSceneTouchListener (obfuscated name org.andengine.c.c.c).
package org.andengine.c.c;

public interface c {
	/** onSceneTouchEvent */
	boolean a(e scene, org.andengine.d.b.a_2 touchEvent);
}

// Stand-in for AndEngine's ITouchArea (obfuscated name org.andengine.c.c.d).
package org.andengine.c.c;

public interface d {
	/** onAreaTouched, with the touch in the area's own coordinates */
	boolean a(org.andengine.d.b.a_2 touchEvent, float localX, float localY);
}

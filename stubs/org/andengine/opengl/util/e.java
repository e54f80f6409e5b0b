// Stand-in for AndEngine's GLState (obfuscated name org.andengine.opengl.util.e): no OpenGL here, only the state the draw hooks get.
package org.andengine.opengl.util;

public class e {
	private boolean dither;

	/** enableDither */
	public void d() {
		dither = true;
	}
}

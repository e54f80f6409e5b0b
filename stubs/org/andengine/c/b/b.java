// Stand-in for AndEngine's Rectangle (obfuscated name org.andengine.c.b.b).
package org.andengine.c.b;

public class b extends org.andengine.c.d.a {
	public b(float x, float y, float width, float height, org.andengine.opengl.d.e vbom) {
		// vbom is ignored here, unlike AndEngine.
		super(x, y, width, height);
	}
}

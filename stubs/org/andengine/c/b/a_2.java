// Stand-in for AndEngine's Line (obfuscated name org.andengine.c.b.a_2): from (x1, y1) to (x2, y2), with a line width.
package org.andengine.c.b;

public class a_2 extends org.andengine.c.d.a {
	private float lineWidth = 1;

	/**
	 * vbom is ignored here; AndEngine builds the vertex buffer with it.
	 */
	public a_2(float x1, float y1, float x2, float y2, org.andengine.opengl.d.e vbom) {
		super(x1, y1, x2 - x1, y2 - y1);
	}

	/** setLineWidth */
	public void j(float lineWidth) {
		this.lineWidth = lineWidth;
	}
}

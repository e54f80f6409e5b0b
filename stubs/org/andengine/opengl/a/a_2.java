// Stand-in for AndEngine's Font (obfuscated name org.andengine.opengl.a.a_2): a font of a given size; a character advances half the size, a line is the size high.
package org.andengine.opengl.a;

public class a_2 implements e {
	private final float size;
	private final int color;
	private boolean loaded;

	a_2(float size, int color) {
		this.size = size;
		this.color = color;
	}

	/** load */
	public void d() {
		loaded = true;
	}

	public float advance() {
		// Fixed at half the size, unlike AndEngine, which uses each glyph's own advance.
		return size / 2;
	}

	public float lineHeight() {
		return size;
	}
}

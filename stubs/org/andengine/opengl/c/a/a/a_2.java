// Stand-in for AndEngine's BitmapTextureAtlas (obfuscated name org.andengine.opengl.c.a.a.a_2): a texture of a given size; nothing is uploaded.
package org.andengine.opengl.c.a.a;

public class a_2 implements org.andengine.opengl.c.d {
	final int width, height;
	private boolean loaded;

	public a_2(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f options) {
		this.width = width;
		this.height = height;
	}

	/** addEmptyTextureAtlasSource: nothing to clear without pixels */
	public void a(int x, int y, int width, int height) {
	}

	/** load */
	public void f() {
		loaded = true;
	}
}

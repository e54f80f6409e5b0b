// Stand-in for AndEngine's TextureRegion (unnamed in the game; org.andengine.opengl.c.c.d here): a region with the pixel size of its image.
package org.andengine.opengl.c.c;

public class d implements b {
	private float width, height;

	public d(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float b() {
		return width;
	}

	public float c() {
		return height;
	}

	public void a(float width) {
		this.width = width;
	}

	public void b(float height) {
		this.height = height;
	}
}

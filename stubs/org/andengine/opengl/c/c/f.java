// Stand-in for AndEngine's TiledTextureRegion (obfuscated name org.andengine.opengl.c.c.f): an image cut in cols x rows tiles; its size is one tile's.
package org.andengine.opengl.c.c;

public class f extends d {
	private final int columns, rows;

	public f(float width, float height, int columns, int rows) {
		super(width, height);
		this.columns = columns;
		this.rows = rows;
	}

	@Override
	public float b() {
		return super.b() / columns;
	}

	@Override
	public float c() {
		return super.c() / rows;
	}

	public int tileCount() {
		return columns * rows;
	}
}

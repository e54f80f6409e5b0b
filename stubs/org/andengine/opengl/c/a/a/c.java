// Stand-in for AndEngine's BuildableBitmapTextureAtlas (obfuscated name org.andengine.opengl.c.a.a.c): keeps the regions added to it; building places nothing (no pixels) and keeps their sizes.
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;

public class c implements org.andengine.opengl.c.d {
	final int width, height;
	private final ArrayList<org.andengine.opengl.c.c.b> sources = new ArrayList<org.andengine.opengl.c.c.b>();
	private boolean loaded;

	public c(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f options) {
		this.width = width;
		this.height = height;
	}

	void add(org.andengine.opengl.c.c.b region) {
		sources.add(region);
	}

	/** build */
	public c a(org.andengine.opengl.c.a.b.a.a builder) throws org.andengine.opengl.c.a.b.a.f {
		// Never throws and places nothing, unlike AndEngine, whose build throws when the sources
		// do not fit.
		return this;
	}

	/** load */
	public void f() {
		loaded = true;
	}

	/** clearTextureAtlasSources */
	public void g() {
		sources.clear();
	}
}

// Stand-in for AndEngine's FontFactory (obfuscated name org.andengine.opengl.a.b): fonts of the asked size and colour; nothing is drawn, so the font file is not read.
package org.andengine.opengl.a;

import android.content.res.AssetManager;

public class b {
	private static String basePath = "";

	/** setAssetBasePath */
	public static void a(String path) {
		basePath = path;
	}

	/** createFromAsset */
	public static a_2 a(c fontManager, org.andengine.opengl.c.d texture, AssetManager assets, String file, float size, boolean antialias, int color) {
		return new a_2(size, color);
	}
}

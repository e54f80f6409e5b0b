// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (obfuscated name org.andengine.opengl.c.a.a.b): regions sized from the PNG header of the asset they name.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class b {
	private static String basePath = "";

	/** setAssetBasePath */
	public static void a(String path) {
		basePath = path;
	}

	/** createFromAsset */
	public static org.andengine.opengl.c.c.b a(c atlas, Context context, String path) {
		int[] size = size(context, path);
		org.andengine.opengl.c.c.d region = new org.andengine.opengl.c.c.d(size[0], size[1]);
		atlas.add(region);
		return region;
	}

	/** createTiledFromAsset */
	public static org.andengine.opengl.c.c.f a(a_2 atlas, Context context, String path, int x, int y, int columns, int rows) {
		int[] size = size(context, path);
		return new org.andengine.opengl.c.c.f(size[0], size[1], columns, rows);
	}

	/** The image's pixel bounds from its PNG header; an asset that cannot be read gives 0 x 0. */
	private static int[] size(Context context, String path) {
		try {
			InputStream in = context.getAssets().open(basePath + path);
			try {
				DataInputStream data = new DataInputStream(in);
				byte[] head = new byte[16];
				data.readFully(head);
				return new int[] {data.readInt(), data.readInt()};
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return new int[] {0, 0};
		}
	}
}

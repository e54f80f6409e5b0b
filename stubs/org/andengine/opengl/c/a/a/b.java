// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (obfuscated name org.andengine.opengl.c.a.a.b): regions sized from the image header (PNG or JPEG) of the asset they name.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;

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
		// The atlas and the x and y placement are ignored here, unlike AndEngine, which places the
		// image at that spot in the atlas.
		int[] size = size(context, path);
		return new org.andengine.opengl.c.c.f(size[0], size[1], columns, rows);
	}

	/** The image's pixel bounds, from its PNG header or its JPEG frame header; an asset that cannot be read gives 0 x 0. */
	private static int[] size(Context context, String path) {
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(context.getAssets().open(basePath + path)));
			try {
				int magic = in.readUnsignedShort();
				if (magic == 0x8950) {
					in.skipBytes(14);
					return new int[] {in.readInt(), in.readInt()};
				}
				if (magic == 0xFFD8) {
					while (true) {
						int marker = in.readUnsignedShort();
						int length = in.readUnsignedShort();
						if (marker >= 0xFFC0 && marker <= 0xFFCF && marker != 0xFFC4 && marker != 0xFFC8 && marker != 0xFFCC) {
							in.readUnsignedByte();
							int height = in.readUnsignedShort();
							return new int[] {in.readUnsignedShort(), height};
						}
						in.skipBytes(length - 2);
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
		}
		return new int[] {0, 0};
	}
}

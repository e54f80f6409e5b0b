// Stand-in for AndEngine's MusicFactory (obfuscated name org.andengine.a.b.b): a music for an asset that exists.
package org.andengine.a.b;

import android.content.Context;
import java.io.IOException;

public class b {
	private static String basePath = "";

	/** setAssetBasePath */
	public static void a(String path) {
		basePath = path;
	}

	/** createMusicFromAsset: IOException when the asset cannot be opened */
	public static a_2 a(c musicManager, Context context, String path) throws IOException {
		context.getAssets().open(basePath + path).close();
		// Unlike AndEngine, nothing is added to the manager.
		return new a_2();
	}
}

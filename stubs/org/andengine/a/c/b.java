// Stand-in for AndEngine's SoundFactory (obfuscated name org.andengine.a.c.b): a sound for an asset that exists.
package org.andengine.a.c;

import android.content.Context;
import java.io.IOException;

public class b {
	private static String basePath = "";

	/** setAssetBasePath */
	public static void a(String path) {
		basePath = path;
	}

	/** createSoundFromAsset: IOException when the asset cannot be opened */
	public static a_2 a(c soundManager, Context context, String path) throws IOException {
		context.getAssets().open(basePath + path).close();
		// Unlike AndEngine, nothing is loaded into the manager.
		return new a_2();
	}
}

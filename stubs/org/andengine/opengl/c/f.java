// Stand-in for AndEngine's TextureOptions (obfuscated name org.andengine.opengl.c.f): the two filter presets the game names.
package org.andengine.opengl.c;

public class f {
	/** bilinear */
	public static final f b = new f(false);
	/** bilinear, premultiplied alpha */
	public static final f f = new f(true);

	final boolean premultiplyAlpha;

	private f(boolean premultiplyAlpha) {
		this.premultiplyAlpha = premultiplyAlpha;
	}
}

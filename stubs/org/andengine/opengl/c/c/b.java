// Stand-in for AndEngine's ITextureRegion (obfuscated name org.andengine.opengl.c.c.b).
package org.andengine.opengl.c.c;

public interface b {
	/** getWidth */
	float b();

	/** getHeight */
	float c();

	/** setTextureWidth */
	void a(float width);

	/** setTextureHeight */
	void b(float height);
}

// Stand-in for AndEngine's IFont (obfuscated name org.andengine.opengl.a.e): what a text needs to size itself.
package org.andengine.opengl.a;

public interface e {
	/** Advance of one character. */
	float advance();

	/** Height of one line. */
	float lineHeight();
}

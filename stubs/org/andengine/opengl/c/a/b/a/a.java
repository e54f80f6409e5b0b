// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder (obfuscated name org.andengine.opengl.c.a.b.a.a): the packing spacings, kept only.
package org.andengine.opengl.c.a.b.a;

public class a {
	final int borderSpacing, sourceSpacing, sourcePadding;

	public a(int borderSpacing, int sourceSpacing, int sourcePadding) {
		this.borderSpacing = borderSpacing;
		this.sourceSpacing = sourceSpacing;
		this.sourcePadding = sourcePadding;
	}
}

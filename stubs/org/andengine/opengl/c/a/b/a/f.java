// Stand-in for AndEngine's ITextureAtlasBuilder.TextureAtlasBuilderException (obfuscated name org.andengine.opengl.c.a.b.a.f): checked.
package org.andengine.opengl.c.a.b.a;

public class f extends Exception {
}

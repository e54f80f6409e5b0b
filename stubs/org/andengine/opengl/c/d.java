// Stand-in for AndEngine's ITexture (unnamed in the game; org.andengine.opengl.c.d here): what a font is drawn into.
package org.andengine.opengl.c;

public interface d {
}

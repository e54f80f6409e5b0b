// Stand-in for AndEngine's TextureManager (unnamed in the game; org.andengine.opengl.c.e here): a token handed to the atlases.
package org.andengine.opengl.c;

public class e {
}

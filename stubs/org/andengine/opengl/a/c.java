// Stand-in for AndEngine's FontManager (unnamed in the game; org.andengine.opengl.a.c here): a token handed to the font factory.
package org.andengine.opengl.a;

public class c {
}

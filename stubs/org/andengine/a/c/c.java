// Stand-in for AndEngine's SoundManager (unnamed in the game; org.andengine.a.c.c here): a token handed to the sound factory.
package org.andengine.a.c;

public class c {
}

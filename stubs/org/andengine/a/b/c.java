// Stand-in for AndEngine's MusicManager (unnamed in the game; org.andengine.a.b.c here): a token handed to the music factory.
package org.andengine.a.b;

public class c {
}

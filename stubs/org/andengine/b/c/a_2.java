// Stand-in for AndEngine's AudioOptions (unnamed in the game; org.andengine.b.c.a_2 here): the music and the sound options.
package org.andengine.b.c;

public class a_2 {
	private final c music = new c();
	private final c sound = new c();

	/** getMusicOptions */
	public c a() {
		return music;
	}

	/** getSoundOptions */
	public c b() {
		return sound;
	}
}

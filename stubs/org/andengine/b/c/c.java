// Stand-in for AndEngine's MusicOptions / SoundOptions (unnamed in the game; org.andengine.b.c.c here): whether the game needs them.
package org.andengine.b.c;

public class c {
	private boolean needed;

	/** setNeedsMusic / setNeedsSound */
	public void a(boolean needed) {
		this.needed = needed;
	}
}

// Stand-in for AndEngine's Music (obfuscated name org.andengine.a.b.a_2): a track's state (playing, paused, position, volume, completion listener); nothing is heard.
package org.andengine.a.b;

import android.media.MediaPlayer;

public class a_2 {
	private boolean playing, paused;
	private int position;
	private float volume = 1;
	private MediaPlayer.OnCompletionListener completionListener;

	a_2() {
	}

	/** setOnCompletionListener */
	public void a(MediaPlayer.OnCompletionListener listener) {
		// Kept but never called, as no track ends here; AndEngine's Music hands it to its
		// MediaPlayer.
		completionListener = listener;
	}

	/** setVolume */
	public void a(float volume) {
		this.volume = volume;
	}

	/** seekTo (milliseconds) */
	public void a(int position) {
		this.position = position;
	}

	/** play */
	public void d() {
		playing = true;
		paused = false;
	}

	/** pause (the game stops a track with it, then rewinds it with a(0)) */
	public void e() {
		if (playing) {
			playing = false;
			paused = true;
		}
	}

	/** pause */
	public void f() {
		if (playing) {
			playing = false;
			paused = true;
		}
	}

	/** isPlaying */
	public boolean j() {
		return playing;
	}
}

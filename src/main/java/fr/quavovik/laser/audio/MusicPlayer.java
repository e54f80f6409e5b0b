/*
 * Keeps a fixed four-track playlist and steps through it with one shared static index. Each track
 * has an a_2 slot in the static players array, matched by position to TRACK_NAMES. When a
 * MediaPlayer reports completion, the index moves on and, if Settings.musicOn is set, playCurrent
 * posts a PlayTask to the UI thread. Exceptions from the a_2 calls are printed and swallowed.
 */
package fr.quavovik.laser.audio;

import android.media.MediaPlayer;

import fr.quavovik.laser.Settings;

import org.andengine.a.b.a_2;

public class MusicPlayer implements MediaPlayer.OnCompletionListener {
	
	public static final String[] TRACK_NAMES = new String[]{
		"nhrltb.ogg", "momentsinspace.ogg", "c95.ogg", "lamentharp.ogg"
	};
	
	/**
	 * Slot i holds the player for TRACK_NAMES[i]. The array is sized from that list, so the two
	 * stay the same length. setVolume, pause and playNext need the current slot to be non-null.
	 */
	public static a_2[] players = new a_2[TRACK_NAMES.length];
	
	/**
	 * Package-private so that PlayTask can read which slot to start.
	 */
	static int currentIndex;
	private static MusicPlayer instance;
	
	/**
	 * getInstance creates an instance only while none exists, so this reset of the shared index
	 * happens once.
	 */
	private MusicPlayer() {
		currentIndex = 0;
	}
	
	public static MusicPlayer getInstance() {
		if (instance == null) {
			instance = new MusicPlayer();
		}
		return instance;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Song has just completed, play next
		currentIndex = (currentIndex + 1) % TRACK_NAMES.length;
		// The index wraps; with four tracks it goes from 3 back to 0. It advances even when music
		// is off, so a later playCurrent starts the next track.
		if (Settings.musicOn) playCurrent();
	}
	
	public void setVolume(int val) {
		try {
			players[currentIndex].a(val);
		} catch (org.andengine.a.b.a.b ex) {
			ex.printStackTrace();
		}
	}
	
	public void playCurrent() {
		// The start call itself runs later on the UI thread through PlayTask, not here.
		if (players[currentIndex] == null || !players[currentIndex].j()) {
			// Only play current if the user hasn't deactivated music
			if (Settings.musicOn) Settings.mainActivity.runOnUiThread(new PlayTask(this));
		}
	}
	
	public void resume() {
		if (players[currentIndex] != null && players[currentIndex].j()) {
			// Only play current if the user hasn't deactivated music
			if (Settings.musicOn) {
				try {
					players[currentIndex].e();	
				} catch (org.andengine.a.b.a.b ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	public void pause() {
		// Only pause if the user hasn't deactivated music
		if (Settings.musicOn) {
			try {
				players[currentIndex].f();
			} catch (org.andengine.a.b.a.b ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Calls e() and a(0) on the current player and then moves the index on, without starting the
	 * next track. If either call throws, the index stays where it was.
	 */
	public void playNext() {
		try {
			players[currentIndex].e();
			players[currentIndex].a(0);
			currentIndex = (currentIndex + 1) % TRACK_NAMES.length;
		} catch (org.andengine.a.b.a.b ex) {
			ex.printStackTrace();
		}
	}
}

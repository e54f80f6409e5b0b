/*
 * Runs on the UI thread for playCurrent and calls d() on the player at the index current when it
 * runs.
 */
package fr.quavovik.laser.audio;

class PlayTask implements Runnable {
	
	final MusicPlayer owner;
	
	PlayTask(MusicPlayer musicPlayer) {
		owner = musicPlayer;
	}
	
	@Override
	public void run() {
		try {
			MusicPlayer.players[MusicPlayer.currentIndex].d();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

package fr.quavovik.laser.sprites;

/**
 * Calls F on the bomb's pathSprite, reached through the queuing listener.
 */
class ResetRunnable implements Runnable {
	final ShotListener listener;

	ResetRunnable(ShotListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.bomb.pathSprite.F();
	}
}

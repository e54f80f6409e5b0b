/*
 * Clears PlayButton.locked when the delay set by PlayButton elapses, so the button accepts presses
 * again.
 */
package fr.quavovik.laser.scene;

class PlayCallback implements org.andengine.b.b.b.a {
	final PlayButton button;

	PlayCallback(PlayButton button) {
		this.button = button;
	}

	@Override
	public void a(org.andengine.b.b.b.b pTimer) {
		button.b(pTimer);
		button.locked = false;
	}
}

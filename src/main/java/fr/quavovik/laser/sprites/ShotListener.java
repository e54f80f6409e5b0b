package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

import org.andengine.c.c_2;

/**
 * Listener on the bomb's loop group; only a acts, b is empty.
 */
class ShotListener implements org.andengine.f.h.i<c_2> {
	final Bomb bomb;

	ShotListener(Bomb bomb) {
		this.bomb = bomb;
	}

	@Override
	public void b(
			org.andengine.f.h.g<c_2> pM,
			c_2 pP) {

	}

	@Override
	public void a(
			org.andengine.f.h.g<c_2> pM,
			c_2 pP) {
		bomb.pathSprite.d(false);
		// The reset runs later through the game scene queue, not inside this callback.
		GameScene.getInstance().a(new ResetRunnable(this));
	}
}

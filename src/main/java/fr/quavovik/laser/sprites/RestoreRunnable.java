package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

import org.andengine.c.c_2;

/**
 * Queued by Bomb.visit; passes the old sprite to the game scene, then swaps in restoredSprite.
 */
class RestoreRunnable implements Runnable {
	final Bomb owner;
	private final org.andengine.c.e.e restoredSprite;

	RestoreRunnable(Bomb bomb,
			org.andengine.c.e.e restoredSprite) {
		this.owner = bomb;
		this.restoredSprite = restoredSprite;
	}

	@Override
	public void run() {
		GameScene.getInstance().a((c_2) owner.sprite);
		owner.sprite = restoredSprite;
	}

}

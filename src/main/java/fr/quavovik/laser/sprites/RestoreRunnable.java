package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

import org.andengine.c.c_2;

/**
 * Queued by Meteor.visit; passes the old sprite to the game scene, then swaps in restoredSprite.
 */
class RestoreRunnable implements Runnable {
	final Meteor owner;
	private final org.andengine.c.e.e restoredSprite;

	RestoreRunnable(Meteor meteor,
			org.andengine.c.e.e restoredSprite) {
		this.owner = meteor;
		this.restoredSprite = restoredSprite;
	}

	@Override
	public void run() {
		GameScene.getInstance().a((c_2) owner.sprite);
		owner.sprite = restoredSprite;
	}

}

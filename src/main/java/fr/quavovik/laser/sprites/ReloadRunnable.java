package fr.quavovik.laser.sprites;

/**
 * Queued by Meteor.detachSprites only when pathSprite is non-null.
 */
class ReloadRunnable implements Runnable {
	final Meteor owner;

	ReloadRunnable(Meteor owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.pathSprite.F();
	}
}

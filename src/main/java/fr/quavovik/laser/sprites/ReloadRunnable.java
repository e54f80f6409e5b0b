package fr.quavovik.laser.sprites;

/**
 * Queued by Bomb.detachSprites only when pathSprite is non-null.
 */
class ReloadRunnable implements Runnable {
	final Bomb owner;

	ReloadRunnable(Bomb owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.pathSprite.F();
	}
}

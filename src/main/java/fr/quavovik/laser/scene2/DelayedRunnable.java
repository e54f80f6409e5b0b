/*
 * Runnable that, each time run() is called, calls F() on the LevelCard it was given; the scene
 * reference is only stored.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.sprite.LevelCard;

class DelayedRunnable implements Runnable {
	final LevelList currentScene;
	private final LevelCard sprite;
	
	DelayedRunnable(LevelList scene, LevelCard sprite) {
		this.currentScene = scene;
		this.sprite = sprite;
	}
	
	@Override
	public void run() {
		this.sprite.F();
	}

}

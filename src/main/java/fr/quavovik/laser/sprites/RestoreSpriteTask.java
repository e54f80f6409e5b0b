/*
 * Runnable that carries the sprite built by ToggleCallback. When run, it passes the Rotator's
 * current sprite to GameScene's a method, then stores the carried sprite in the Rotator's field.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

import org.andengine.c.c_2;
import org.andengine.c.e.e;

class RestoreSpriteTask implements Runnable {
	
	final ToggleCallback owner;
	
	private final e sprite;

	
	RestoreSpriteTask(ToggleCallback parent, e arg) {
		this.owner = parent;
		this.sprite = arg;
	}
	
	@Override
	public void run() {
		// This must run before the assignment below, because the old sprite is read from the field
		// that line overwrites.
		GameScene.getInstance().a((c_2) this.owner.owner.sprite);
		this.owner.owner.sprite = sprite;
	}
}

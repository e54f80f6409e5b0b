/*
 * Stores a HintScene and a b_2 sprite at construction. run() casts the sprite to c_2 and passes it
 * to the scene's a, so the call can be queued and made later.
 */
package fr.quavovik.laser.scene;

import org.andengine.c.c_2;
import org.andengine.c.f.b_2;

/**
 * Deferred call that passes textSprite to the hint scene's a.
 */
class DetachHintTextTask implements Runnable {
	final HintScene scene;
	private final b_2 textSprite;

	DetachHintTextTask(HintScene scene, b_2 textSprite) {
		this.scene = scene;
		this.textSprite = textSprite;
	}

	@Override
	public void run() {
		scene.a((c_2) textSprite);
	}
}

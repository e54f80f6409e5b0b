/*
 * Stores a GameScene and a b_2 label at construction. run() casts the label to c_2 and passes it
 * to the scene's a, so the call can be queued and made later.
 */
package fr.quavovik.laser.scene;

import org.andengine.c.c_2;
import org.andengine.c.f.b_2;

/**
 * Passes labelSprite to mainScene.a when run.
 */
class DetachLevelTextTask implements Runnable {
	private final b_2 labelSprite;
	final GameScene mainScene;

	DetachLevelTextTask(GameScene mainScene, final b_2 labelSprite) {
		this.mainScene = mainScene;
		this.labelSprite = labelSprite;
	}

	@Override
	public void run() {
		mainScene.a((c_2) labelSprite);
	}
}

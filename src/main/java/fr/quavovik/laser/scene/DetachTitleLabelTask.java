/*
 * Stores a TestHud and the outgoing b_2 label at construction. run() casts the label to c_2 and
 * passes it to optionsScene.a, so the call can be queued and made later.
 */
package fr.quavovik.laser.scene;

import org.andengine.c.c_2;
import org.andengine.c.f.b_2;

/**
 * Passes the outgoing TestHud title label to optionsScene.a; updateTitle queues it.
 */
class DetachTitleLabelTask implements Runnable {
	private final b_2 splashScene2;
	final TestHud optionsScene;

	DetachTitleLabelTask(TestHud optionsScene, final b_2 splashScene2) {
		this.optionsScene = optionsScene;
		this.splashScene2 = splashScene2;
	}

	@Override
	public void run() {
		optionsScene.a((c_2) splashScene2);
	}
}

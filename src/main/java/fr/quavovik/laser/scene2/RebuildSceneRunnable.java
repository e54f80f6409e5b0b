/*
 * Runnable that calls G() on the options scene and then buildScene(), in that order.
 */
package fr.quavovik.laser.scene2;

class RebuildSceneRunnable implements Runnable {
	final OptionsScene scene;

	RebuildSceneRunnable(OptionsScene s) {
		scene = s;
	}

	@Override
	public void run() {
		scene.G();
		scene.buildScene();
	}
}

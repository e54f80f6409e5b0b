package fr.quavovik.laser.scene2;

/**
 * Rebuild step for FilterScene: G() first, then buildScene, which recreates all elements.
 */
class ReloadTask2 implements Runnable {

	final FilterScene scene;
	
	ReloadTask2(FilterScene scene) {
		this.scene = scene;
	}
	
	@Override
	public void run() {

		scene.G();
		scene.buildScene();
	}
}

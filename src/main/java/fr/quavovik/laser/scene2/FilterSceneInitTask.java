/*
 * Runnable bound to one FilterScene; every run repeats the G() and buildScene pair in that order.
 */
package fr.quavovik.laser.scene2;

/**
 * Rebuild step for FilterScene: G() first, then buildScene, which recreates all elements.
 */
class FilterSceneInitTask implements Runnable {

	final FilterScene scene;
	
	FilterSceneInitTask(FilterScene scene) {
		this.scene = scene;
	}
	
	@Override
	public void run() {

		scene.G();
		scene.buildScene();
	}
}

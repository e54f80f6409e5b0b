package fr.quavovik.laser.scene2;

/**
 * Classe qui exécute le code d'initialisation de
 * la classe LevelClearedScene
 *
 */
class LevelClearedSceneInitTask implements Runnable {
	/**
	 * Runs G() and then buildScene() on the given scene, in that order.
	 */
	final LevelClearedScene scene;
	
	LevelClearedSceneInitTask(LevelClearedScene scene) {
		this.scene = scene;
	}
	
	@Override
	public void run() {
		scene.G();
		scene.buildScene();
	}
	
}

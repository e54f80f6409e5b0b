package fr.quavovik.laser.scene2;

/**
 * Classe qui exécute le code d'initialisation de
 * la classe StoreScene
 *
 */
class StoreSceneInitTask implements Runnable {
	/**
	 * Runs G() and then buildScene() on the given store, in that order.
	 */
	final StoreScene store;
	
	StoreSceneInitTask(StoreScene store) {
		this.store = store;
	}
	
	@Override
	public void run() {
		store.G();
		store.buildScene();
	}
	
}

/*
 * Runnable that calls H() on Main.currentHud; TextBanner.display queues one after adding each
 * banner.
 */
package fr.quavovik.laser;

class SceneRefresher implements Runnable {
	@Override
	public void run() {
		Main.currentHud.H();
	}
}

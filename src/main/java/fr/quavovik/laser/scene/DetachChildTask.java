/*
 * A Runnable that passes the stored StatusLabelButton to mainScene.rootLayer.a().
 * MainScene.updateTitle hands one to the scene's a() each time it replaces the old label.
 */
package fr.quavovik.laser.scene;

class DetachChildTask implements Runnable {
	private final StatusLabelButton splashScene2;
	final MainScene mainScene;

	DetachChildTask(MainScene mainScene, final StatusLabelButton splashScene2) {
		this.mainScene = mainScene;
		this.splashScene2 = splashScene2;
	}

	@Override
	public void run() {
		mainScene.rootLayer.a(splashScene2);
	}
}

/*
 * Runs after the light effect ends: it calls F() on the blue light sprite and clears
 * MainScene.effectRunning, so playLightEffect can start another effect.
 */
package fr.quavovik.laser.scene;

class ResetEffectTask implements Runnable {
	final EffectEndListener mainScene;
	private final org.andengine.c.e.e blueLight;

	ResetEffectTask(EffectEndListener mainScene, final org.andengine.c.e.e blueLight) {
		this.mainScene = mainScene;
		this.blueLight = blueLight;
	}

	@Override
	public void run() {
		blueLight.F();
		MainScene.effectRunning = false;
	}
}

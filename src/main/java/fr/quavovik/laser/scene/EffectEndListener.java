/*
 * The listener that MainScene.playLightEffect attaches to the blue light's modifier. b() does
 * nothing. a() gives the sprite d(false) and passes a ResetEffectTask to EditorScene's a(), and
 * that task is what later clears MainScene.effectRunning.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.scene2.EditorScene;

import org.andengine.c.c_2;

class EffectEndListener implements org.andengine.f.h.i<c_2> {
	final MainScene mainScene;
	private final org.andengine.c.e.e blueLight;

	EffectEndListener(final MainScene mainScene, final org.andengine.c.e.e blueLight) {
		this.mainScene = mainScene;
		this.blueLight = blueLight;
	}

	@Override
	public void b(
			final org.andengine.f.h.g<c_2> pModifier,
			final c_2 sprite) {
	}

	/**
	 * The reset goes through EditorScene's runOnUpdateThread, so effectRunning stays true
	 * until that task runs.
	 */
	@Override
	public void a(final org.andengine.f.h.g<c_2> pModifier,
			final c_2 sprite) {
		blueLight.d(false);
		EditorScene.getInstance().a(new ResetEffectTask(this, blueLight));
	}
}

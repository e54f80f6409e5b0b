/*
 * Next-level button of TestHud. A press arms it. A release while armed and with
 * EffectSpawner.enabled either queues ShowLevelDialogTask on the UI thread, when
 * EditorScene.layout is dirty, or calls loadNextLevel with the owning TestHud. A release without a
 * press, or while EffectSpawner.enabled is false, only disarms it, and the handler returns false.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene2.EditorScene;

import org.andengine.d.b.a_2;

class TestNextButton extends org.andengine.c.e.e {
	private boolean pressed = false;
	final TestHud optionsScene;

	public TestNextButton(TestHud optionsScene, final float pX, final float pY,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, Main.nextIconTexture, pVertexBufferObjectManager);
		this.optionsScene = optionsScene;
	}

	@Override
	public boolean a(a_2 touchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		if (touchEvent.f()) {
			this.pressed = true;
		} else if (touchEvent.g() && this.pressed && EffectSpawner.enabled) {
			this.pressed = false;

			// Modified layouts go through dialog 2 instead of moving straight to the next level.
			if (EditorScene.layout.dirty) {
				Settings.mainActivity
						.runOnUiThread(new ShowLevelDialogTask(this));
			} else {
				Settings.mainActivity.loadNextLevel(optionsScene);
			}
		} else if (touchEvent.g()) {
			this.pressed = false;
		}
		return false;
	}
}

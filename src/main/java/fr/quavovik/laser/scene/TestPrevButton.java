/*
 * Previous-level button of TestHud, with the same press and release rules as TestNextButton. An
 * armed release with EffectSpawner.enabled queues ShowPrevDialogTask on the UI thread when
 * EditorScene.layout is dirty, and otherwise calls loadPreviousLevel with the owning TestHud. Any
 * other release only disarms it, and the handler returns false.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene2.EditorScene;

import org.andengine.d.b.a_2;

class TestPrevButton extends org.andengine.c.e.e {

	private boolean pressed = false;
	final TestHud optionsScene;

	public TestPrevButton(TestHud optionsScene, final float pX, final float pY,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, Main.prevIconTexture, pVertexBufferObjectManager);
		this.optionsScene = optionsScene;
	}

	@Override
	public boolean a(a_2 touchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {

		if (touchEvent.f()) {
			this.pressed = true;
		} else if (touchEvent.g() && this.pressed && EffectSpawner.enabled) {
			this.pressed = false;

			// Previous-level navigation shares dialog 2 with TestNextButton.
			if (EditorScene.layout.dirty) {
				Settings.mainActivity
						.runOnUiThread(new ShowPrevDialogTask(this));
			} else {
				Settings.mainActivity.loadPreviousLevel(optionsScene);
			}
		} else if (touchEvent.g()) {
			this.pressed = false;
		}
		return false;
	}
}

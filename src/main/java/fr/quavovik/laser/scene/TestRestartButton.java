/*
 * Restart button of TestHud. An armed release with EffectSpawner.enabled sets locked and calls a()
 * with an org.andengine.b.b.b.b built from 1 and a TestRestartUnlocker. It then clears
 * Settings.bonusUnlocked and reloads the saved level through TestHud.activity. The button and its
 * unlocker share the locked flag, which only the unlocker clears.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.Settings;

import org.andengine.d.b.a_2;

class TestRestartButton extends org.andengine.c.e.e {
	private boolean pressed = false;
	final TestHud optionsScene;
	/**
	 * Package-private so TestRestartUnlocker can clear it; it is set only by an armed release.
	 */
	boolean locked = false;

	public TestRestartButton(TestHud optionsScene, final float pX, final float pY,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, Main.redoIconTexture, pVertexBufferObjectManager);
		this.optionsScene = optionsScene;
	}

	@Override
	public boolean a(a_2 touchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		// While locked is true, f() does not set pressed, so a new press cannot begin.
		if (touchEvent.f() && !locked) {
			this.pressed = true;
		} else if (touchEvent.g() && this.pressed && EffectSpawner.enabled) {
			this.pressed = false;
			locked = true;

			// Presses are ignored until the timer clears the flag
			a(new org.andengine.b.b.b.b(1,
					new TestRestartUnlocker(this)));

			// bonusUnlocked is cleared before loadSavedLevel. MainScene.updateButtons reads it to
			// choose between cantUploadIcon and uploadButton.
			Settings.bonusUnlocked = false;
			TestHud.activity.loadSavedLevel();
		} else if (touchEvent.g()) {

			this.pressed = false;
		}

		// Returns true on every event, unlike the other buttons here.
		return true;
	}

}

/*
 * Toggle button for Settings.shifted. A press (f()) arms it, and a later g() event while armed
 * flips the setting, swaps which of MainScene's two static sprites gets d(true) and sets
 * MainScene.savedScore to match. A g() event without a press only disarms it, and the handler
 * always returns false.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;

import org.andengine.d.b.a_2;

/**
 * Gets d(true) only while Settings.shifted is false; shiftedIconSprite holds the slot otherwise.
 */
class ShiftButton extends org.andengine.c.e.e {

	private boolean pressed = false;
	final MainScene mainScene;

	public ShiftButton(MainScene mainScene, final float pX, final float pY,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, Main.notShiftedIconTexture, pVertexBufferObjectManager);
		this.mainScene = mainScene;
	}

	@Override
	public boolean a(a_2 touchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		if (touchEvent.f()) {
			this.pressed = true;
		} else if (touchEvent.g() && this.pressed) {

			// Branches on Settings.shifted after setShifted, so the icons and savedScore follow
			// the new value. This must match MainScene's constructor.
			Settings.getInstance().setShifted(!Settings.shifted);

			if (Settings.shifted) {
				MainScene.shiftButton.d(false);
				MainScene.shiftedIconSprite.d(true);
				// savedScore scales with density, truncated to int; for example, density 1.5 gives
				// (int) 112.5 = 112.
				MainScene.savedScore = (int) (75 * Settings.density);
			} else {
				MainScene.shiftedIconSprite.d(false);
				MainScene.shiftButton.d(true);
				MainScene.savedScore = 0;
			}

			this.pressed = false;
		} else if (touchEvent.g()) {

			this.pressed = false;
		}

		return false;
	}

}

/*
 * Touch handler for MainScene's delete icon. A g() that follows an f() on the button posts a
 * ShowDeleteDialogTask to MainScene.mainActivity's UI thread. pressed is its only state, and every
 * g() clears it.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.Main;

import org.andengine.d.b.a_2;

class DeleteButton extends org.andengine.c.e.e {

	private boolean pressed = false;
	final MainScene mainScene;

	public DeleteButton(MainScene mainScene, final float pX, final float pY, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, Main.deleteIconTexture, pVertexBufferObjectManager);
		this.mainScene = mainScene;
	}

	/**
	 * Acts only when g() follows an f() on this button. A g() without one just clears pressed.
	 * Always returns false.
	 */
	@Override
	public boolean a(a_2 touchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {

		if (touchEvent.f()) {
			this.pressed = true;
		} else if (touchEvent.g() && this.pressed) {
			// Dialog 5 is shown through the UI thread rather than directly from the touch handler.
			MainScene.mainActivity.runOnUiThread(new ShowDeleteDialogTask(this));
			this.pressed = false;
		} else if (touchEvent.g()) {
			this.pressed = false;
		}
		return false;
	}

}

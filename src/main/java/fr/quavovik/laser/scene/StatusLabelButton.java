/*
 * A text label built by MainScene.updateTitle that also reacts to touch: f() sets pressed, and a
 * g() while pressed posts a ShowStatusDialogTask to the UI thread and then clears pressed. When
 * the title changes, a new label replaces the old one.
 */
package fr.quavovik.laser.scene;

import org.andengine.c.f.b_2;
import org.andengine.d.b.a_2;

class StatusLabelButton extends b_2 {

	private boolean pressed = false;
	final MainScene mainScene;

	public StatusLabelButton(MainScene mainScene, final float pX, final float pY, final org.andengine.opengl.a.e pFont, final CharSequence pText,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pVertexBufferObjectManager);
		this.mainScene = mainScene;
	}

	@Override
	public boolean a(a_2 touchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (touchEvent.f()) {
			this.pressed = true;
		} else if (touchEvent.g() && this.pressed) {
			MainScene.mainActivity.runOnUiThread(new ShowStatusDialogTask(this));
			this.pressed = false;
		} else if (touchEvent.g()) {
			this.pressed = false;
		}
		return false;
	}
}

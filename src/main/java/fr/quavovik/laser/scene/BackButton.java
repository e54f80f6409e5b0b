/*
 * A sprite button that follows a press across touch events: f() sets pressed, and a later g()
 * while pressed either posts ShowBackDialogTask to mainActivity's UI thread when
 * EditorScene.layout is dirty, or calls mainScene.createNewLayout directly. Any g() clears
 * pressed, so a g() with no f() before it does nothing else.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.scene2.EditorScene;

import org.andengine.d.b.a_2;

class BackButton extends org.andengine.c.e.e {

	private boolean pressed = false;
	final MainScene mainScene;

	public BackButton(MainScene mainScene, final float pX, final float pY,
			final org.andengine.opengl.c.c.b pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.mainScene = mainScene;
	}

	@Override
	public boolean a(a_2 touchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {

		if (touchEvent.f()) {
			this.pressed = true;
		} else if (touchEvent.g() && this.pressed) {
			// A modified layout goes to dialog id 4 instead of being replaced right away. A clean
			// one is replaced without asking.
			if (EditorScene.layout.dirty) {
				MainScene.mainActivity.runOnUiThread(new ShowBackDialogTask(this));
			} else {
				mainScene.createNewLayout();
			}

			this.pressed = false;
		} else if (touchEvent.g()) {
			this.pressed = false;
		}

		return false;
	}

}

/*
 * Sprite whose a() handler returns to the main menu through OptionsScene.activity when an event
 * reporting g() follows one reporting f(). The wasPressed flag links the two events and is cleared
 * on every g() event. The handler always returns false.
 */
package fr.quavovik.laser.scene2;

import org.andengine.d.b.a_2;

class BackArea extends org.andengine.c.e.e {

	private boolean wasPressed = false;

	final OptionsScene scene;

	BackArea(OptionsScene s, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e vbo) {
		super(pX, pY, pTextureRegion, vbo);
		scene = s;
	}

	@Override
	public boolean a(a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.f()) {
			wasPressed = true;
		} else if (pSceneTouchEvent.g()) {
			if (wasPressed) {
				OptionsScene.activity.startSceneMainMenu();
				wasPressed = false;
			} else {
				wasPressed = false;
			}
		}
		return false;
	}
}

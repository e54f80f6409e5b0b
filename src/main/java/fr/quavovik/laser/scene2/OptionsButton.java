/*
 * Main-menu sprite that turns an f()-then-g() touch sequence on itself into
 * MainMenuScene.activity.startSceneOptions(). The press state is kept in wasPressed between calls.
 */
package fr.quavovik.laser.scene2;

import org.andengine.d.b.a_2;

class OptionsButton extends org.andengine.c.e.e {

	/**
	 * Survives across events; every g() resets it, so one press opens the options at most once.
	 */
	private boolean wasPressed = false;

	/**
	 * Kept from the constructor; the handler reaches the activity through the static
	 * MainMenuScene.activity instead.
	 */
	final MainMenuScene scene;

	OptionsButton(MainMenuScene s, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e vbo) {
		super(pX, pY, pTextureRegion, vbo);
		scene = s;
	}

	/**
	 * A g() event opens the options scene only if an f() event on this sprite came first. Every
	 * event returns true.
	 */
	@Override
	public boolean a(a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.f()) {
			wasPressed = true;
			return true;
		}
		if (pSceneTouchEvent.g()) {
			if (wasPressed) {
				wasPressed = false;

				MainMenuScene.activity.startSceneOptions();

			} else {
				wasPressed = false;
			}
			return true;
		}

		return true;
	}
}

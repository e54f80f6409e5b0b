/*
 * Sprite whose touch handler acts when a g() event follows an f() event. It then sets
 * LevelList.filterChanged, calls showBlankHud(), reloads FilterScene and hands that scene to
 * LevelList.setScene(). A g() event without an earlier f() only clears pressed, and every event
 * returns true.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.scene2.FilterScene;
import fr.quavovik.laser.scene2.LevelList;

import org.andengine.c.e.e;
import org.andengine.d.b.a_2;

class MenuButton extends e {

	final LevelInfoScene owner;
	private boolean pressed = false;

	MenuButton(LevelInfoScene context, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		owner = context;
	}
	
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.f()) {
			pressed = true;
		} else if (pSceneTouchEvent.g() && pressed) {
			// Cleared before the scene switch, so the next touch starts with pressed false.
			pressed = false;
			// The flag is set before showBlankHud, and FilterScene is reloaded before
			// LevelList receives it.
			LevelList.filterChanged = true;
			LevelInfoScene.game.showBlankHud();
			FilterScene.getInstance().reloadScene();
			LevelList.getInstance().setScene(FilterScene.getInstance());
		} else if (pSceneTouchEvent.g()) {
			pressed = false;
		}
		return true;
	}
}

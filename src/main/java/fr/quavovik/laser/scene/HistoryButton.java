/*
 * Sprite with a touch handler. An event with f() true and i() false sets pressed. A later g()
 * event clears pressed, and if it was set and LevelList.entries is non-empty, it first sets
 * restartRequested and calls startSceneCommunityLevel(). The handler returns false for every
 * event, unlike ListButton and MenuButton.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.scene2.LevelList;

import org.andengine.c.e.e;
import org.andengine.d.b.a_2;

class HistoryButton extends e {

	final LevelInfoScene owner;
	private boolean pressed = false;

	HistoryButton(LevelInfoScene context, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		owner = context;
	}
	
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// The i() check means an f() event with i() true does not set pressed.
		if (! pSceneTouchEvent.i() && pSceneTouchEvent.f()) {
			pressed = true;
		} else if (pSceneTouchEvent.g() && pressed) {
			// With an empty LevelList.entries nothing starts, but pressed is still cleared.
			if (LevelList.entries.size() > 0) {
				LevelList.restartRequested = true;
				LevelInfoScene.game.startSceneCommunityLevel();				
			}
			pressed = false;
		} else if (pSceneTouchEvent.g()) {
			pressed = false;
		}
		return false;
	}
}

/*
 * Sprite built on Main.goTexture. It sets pressed on any f() event. On a later g() event while
 * pressed, it first sets LevelList.restartRequested and calls startSceneCommunityLevel() if
 * entries exist. It returns true for every event, and LevelInfoScene passes it to
 * historyButton.c().
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.scene2.LevelList;

import org.andengine.c.e.e;
import org.andengine.d.b.a_2;

class ListButton extends e {

	final LevelInfoScene owner;
	private boolean pressed = false;

	public ListButton(LevelInfoScene context, float pX, float pY, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, Main.goTexture, pVertexBufferObjectManager);
		owner = context;
	}
	
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Unlike HistoryButton there is no i() check, so any f() event sets pressed.
		if (pSceneTouchEvent.f()) {
			pressed = true;
		} else if (pSceneTouchEvent.g() && pressed) {
			// Replay starts only when LevelList.entries is non-empty. pressed is reset either way.
			if (LevelList.entries.size() > 0) {
				LevelList.restartRequested = true;
				LevelInfoScene.game.startSceneCommunityLevel();				
			}
			pressed = false;
		} else if (pSceneTouchEvent.g()) {
			pressed = false;
		}
		return true;
	}
}

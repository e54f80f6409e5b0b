/*
 * Touch handler for a LevelInfoScene button. After a press followed by a release on it, it marks
 * LevelList as not loaded, calls SceneSwitcher.fetchLevels and has the owning scene rebuild its
 * title. The press flag is cleared on every release, whether or not it acted.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.network.SceneSwitcher;
import fr.quavovik.laser.scene2.LevelList;

import org.andengine.c.e.e;
import org.andengine.d.b.a_2;

/**
 * Button that reloads the level list from its first page, then rebuilds the owner's title.
 */
class RefreshButton extends e {

	final LevelInfoScene owner;
	private boolean pressed = false;

	public RefreshButton(LevelInfoScene context, float pX, float pY, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, Main.refreshIconTexture, pVertexBufferObjectManager);
		owner = context;
	}
	
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.f()) {
			pressed = true;
		} else if (pSceneTouchEvent.g() && pressed) {
			// LevelList.loaded is cleared before fetchLevels. owner.updateTitle runs afterwards,
			// so the title text is replaced after the switch call.
			LevelList.loaded = false;
			SceneSwitcher.fetchLevels("1", null, 0);
			owner.updateTitle();
			pressed = false;
		} else if (pSceneTouchEvent.g()) {
			pressed = false;
		}
		// Returns true for every event, whereas DeleteButton returns false.
		return true;
	}
}

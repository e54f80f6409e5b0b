/*
 * Handles touches on the reset sprite: a press sets pressed, and a later g() event while pressed
 * clears LevelList.loaded, fetches levels with "1", switches the HUD to LevelInfoScene and calls
 * V() on the owning scene.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.network.SceneSwitcher;
import fr.quavovik.laser.scene.LevelInfoScene;

import org.andengine.d.b.a_2;

class ResetSprite extends org.andengine.c.e.e {

	final FilterScene scene;
	
	private boolean pressed = false;
	
	ResetSprite(FilterScene scene, float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
		this.scene = scene;
	}
	
	@Override
	public boolean a(a_2 touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
		
		// Returning false on every path; a g() event without an earlier press only clears the
		// flag.
		if (touchEvent.f()) {
			pressed = true;
		} else if (touchEvent.g() && pressed) {
			
			// LevelList.loaded is cleared before the level starts and the scene switches.
			LevelList.loaded = false;
			
			SceneSwitcher.fetchLevels("1", null, 0);
			LevelInfoScene.getInstance().hideLevelDetails();
			FilterScene.mainActivity.setHud(LevelInfoScene.getInstance());
			scene.V();
			pressed = false;
		} else if (touchEvent.g()) {
			pressed = false;
		}
		return false;
	}
}

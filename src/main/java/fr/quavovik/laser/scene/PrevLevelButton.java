package fr.quavovik.laser.scene;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.scene2.LevelList;

import org.andengine.d.b.a_2;

/**
 * Moves LevelList.selectedIndex back only on a g() event after an f() event set pressed, with
 * EffectSpawner.enabled.
 */
class PrevLevelButton extends org.andengine.c.e.e {
	private boolean pressed;
	final HintScene owner;

	public PrevLevelButton(final HintScene owner,
			BaseScene scene, float x, float y,
			final org.andengine.opengl.d.e vbm) {
		super(x, y, Main.prevIconTexture, vbm);
		this.pressed = false;

		this.owner = owner;
	}

	@Override
	public boolean a(a_2 pSceneTouchEvent,
			float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (pSceneTouchEvent.f()) {
			pressed = true;
		} else if (pSceneTouchEvent.g() && pressed
				&& EffectSpawner.enabled) {
			pressed = false;
			// Stops at index 0; at the first entry nothing changes and startSceneCommunityLevel() is not called.
			if (LevelList.entries.size() > 0 && (LevelList.selectedIndex - 1 >= 0)) {
				LevelList.selectedIndex--;
				HintScene.activity.startSceneCommunityLevel();
			}
		} else if (pSceneTouchEvent.g()) {
			pressed = false;
		}

		return true;
	}

}

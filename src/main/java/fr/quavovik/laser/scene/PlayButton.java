/*
 * Button sprite that, on a completed press, opens the LevelList entry at selectedIndex as a text
 * level in the scene2 GameScene.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.LevelList;

import org.andengine.d.b.a_2;

/**
 * Starts the level at LevelList.selectedIndex, then stays locked until PlayCallback fires.
 */
class PlayButton extends org.andengine.c.e.e {
	private boolean pressed;
	final HintScene owner;
	/**
	 * True from a successful release until PlayCallback clears it; while set, f() events do not
	 * set pressed, so no release can open another level.
	 */
	boolean locked = false; 

	public PlayButton(HintScene owner, float x, float y,
			final org.andengine.opengl.d.e vbm) {
		super(x, y, Main.redoIconTexture, vbm);
		this.pressed = false;
		this.owner = owner;
	}

	@Override
	public boolean a(a_2 pSceneTouchEvent,
			float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (pSceneTouchEvent.f() && !locked) {
			pressed = true;
		} else if (pSceneTouchEvent.g() && pressed
				&& EffectSpawner.enabled) {
			pressed = false;
			// ignore further presses for one second
			locked = true;
			a(new org.andengine.b.b.b.b(1f, new PlayCallback(this)));
			
			GameScene.getInstance().openTextLevel(LevelList.entries.get(LevelList.selectedIndex).level);
		} else if (pSceneTouchEvent.g()) {
			pressed = false;
		}

		return true;
	}

}

/*
 * Next button on the level-cleared screen, drawn with nextIconTexture. A g() event that follows an
 * f() on this sprite stores the level through setCurrentLevel and starts the next scene. A g()
 * without an earlier f() only clears the flag, and every touch returns true.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.LevelManager;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene.GameScene;

import org.andengine.d.b.a_2;

class LevelClearedNextButton extends org.andengine.c.e.e {

	final LevelClearedScene owner;
	private boolean wasPressed = false;

	public LevelClearedNextButton(LevelClearedScene owner, float pX, float pY, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, Main.nextIconTexture, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pSceneTouchEvent.f()) {
			wasPressed = true;
		} else if(pSceneTouchEvent.g() && wasPressed) {
			wasPressed = false;
			int previousLevel = GameScene.getInstance().level;
			GameScene.getInstance().level = Settings.getInstance().setCurrentLevel(Settings.gameMode, GameScene.getInstance().level);
			// If setCurrentLevel returned a lower number than the level held before, for example
			// 10 becoming 1, nextLevel() decides what follows: true stores level 1 and starts it,
			// false goes back to the campaign scene.
			if(previousLevel > GameScene.getInstance().level) {
				if(LevelManager.nextLevel()) {
					GameScene.getInstance().level = Settings.getInstance().setCurrentLevel(Settings.gameMode, 1);
					LevelClearedScene.game.startSceneCampaignLevel();
				} else {
					LevelClearedScene.game.startSceneCampaign();
				}
			} else {
				LevelClearedScene.game.startSceneCampaignLevel();
			}
		} else if(pSceneTouchEvent.g()) {
			wasPressed = false;
		}
		return true;
	}

}

package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene.GameScene;

import org.andengine.d.b.a_2;

class LevelClearedRetryButton extends org.andengine.c.e.e {

	final LevelClearedScene owner;
	private boolean wasPressed = false;

	public LevelClearedRetryButton(LevelClearedScene owner, float pX, float pY, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, Main.redoIconTexture, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pSceneTouchEvent.f()) {
			wasPressed = true;
		} else if(pSceneTouchEvent.g() && wasPressed) {
			// Acts only when screenState is 0. The level is lowered by one, e.g. 5 to 4, and
			// stored before startSceneCampaignLevel. The flag is cleared either way.
			if(Settings.screenState == 0) {
				GameScene.getInstance().level--;
				Settings.getInstance().setCurrentLevel(Settings.gameMode, GameScene.getInstance().level);
				LevelClearedScene.game.startSceneCampaignLevel();
			}
			wasPressed = false;
		} else if(pSceneTouchEvent.g()) {
			wasPressed = false;
		}
		return true;
	}

}

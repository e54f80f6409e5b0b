/*
 * Upload button for the editor's layout. A g() after an f() uploads when bonusUnlocked is set and
 * shows a banner otherwise. Whatever the outcome, in menuState 4 it then calls
 * startSceneGame(false).
 */
package fr.quavovik.laser.sprite;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.TextBanner;
import fr.quavovik.laser.network.SceneSwitcher;
import fr.quavovik.laser.scene.MainScene;
import fr.quavovik.laser.scene2.EditorScene;

import org.andengine.d.b.a_2;

public class SubmitButton extends org.andengine.c.e.e {

	public SubmitButton(float pX, float pY,
			org.andengine.opengl.d.e pShaderProgram) {
		super(pX, pY, Main.uploadIconTexture,
				pShaderProgram);		 
	}
	
	private boolean pressed = false;
			
	@Override
	public boolean a(
			a_2 pSceneTouchEvent,
			float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		
		// Execute on touch down
		if (pSceneTouchEvent.f()) {
			pressed = true;
		} else if (pSceneTouchEvent.g() && pressed) {
			if (Settings.bonusUnlocked && !Settings.uploadPending) {
				// Set before saveLevel, so a second press takes the alreadySubmitted branch;
				// nothing here clears it.
				Settings.uploadPending = true;
				// levelName and the serialized layout are stored in Settings before saveLevel
				// is called.
				Settings.uploadLevelName = EditorScene.layout.levelName;
				Settings.uploadLevelData = EditorScene.layout.serialize();
				SceneSwitcher.saveLevel();
			} else if (!Settings.bonusUnlocked) {
				TextBanner.showDefault(Settings.mainActivity.getString(R.string.playBeforeUpload));
				MainScene.getInstance().playLightEffect();
			} else if (Settings.bonusUnlocked && Settings.uploadPending) {
				TextBanner.showDefault(Settings.mainActivity.getString(R.string.alreadySubmitted));
			}
			if (Settings.menuState == 4) {
				Settings.mainActivity.startSceneGame(false);
			}
			pressed = false;
		} else if(pSceneTouchEvent.g()) {
				pressed = false;
		}
		// Returns false for every event.
		return false;
	}
}

/*
 * Editor sprite drawn with Main.nextIconTexture. A completed press either posts ShowNextDialogTask
 * to the UI thread when EditorScene.layout.dirty is set, or calls
 * Settings.mainActivity.loadNextLevel with the stored BaseScene. The pressed flag carries the
 * state from the f() event to the g() event.
 */
package fr.quavovik.laser.sprite;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene.BaseScene;
import fr.quavovik.laser.scene2.EditorScene;

import org.andengine.d.b.a_2;

/**
 * Touch up after its own touch down loads the next level. Any other touch up only clears pressed.
 */
public class EditorNextButton extends org.andengine.c.e.e {
	
	/**
	 * A BaseScene despite the name; it is passed unchanged to loadNextLevel.
	 */
	private BaseScene activity;
	private boolean pressed;
	
	public EditorNextButton(BaseScene pActivity,
			float pX, float pY,
			org.andengine.opengl.d.e pShaderProgram) {
		// The texture is fixed. The parameter named pShaderProgram is the org.andengine.opengl.d.e
		// passed straight to the superclass.
		super(pX, pY, Main.nextIconTexture,
				pShaderProgram);
		activity = pActivity;
		// Initialised false, so a g() before any f() takes only the reset branch.
		pressed = false;		 
	}
			
	@Override
	public boolean a(
			a_2 pSceneTouchEvent,
			float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		
		if(pSceneTouchEvent.f()) {
			// Execute on touch down
			pressed = true;
		} else if(pSceneTouchEvent.g() && pressed) {
			// Execute on touch up (inside sprite)
			pressed = false;
			// While layout is dirty, dialog 3 is shown instead, posted to the UI thread.
			if (EditorScene.layout.dirty) {
				Settings.mainActivity.runOnUiThread(new ShowNextDialogTask(this));
			} else {
				Settings.mainActivity.loadNextLevel(activity);
			}
		} else if(pSceneTouchEvent.g()) {
			pressed = false;
		}
		// Returns false for every event.
		return false;
	}
}

/*
 * Back button drawn with Main.returnIconTexture. An f() event arms it, a g() while armed calls
 * handleBackNavigation, and any other g() only disarms it.
 */
package fr.quavovik.laser.sprite;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;

import org.andengine.d.b.a_2;

public class StartButton extends org.andengine.c.e.e {

	public StartButton(
			float pX, float pY,
			org.andengine.opengl.d.e pShaderProgram) {
		super(pX, pY, Main.returnIconTexture,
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
			pressed = false;
			Settings.mainActivity.handleBackNavigation();
		} else if(pSceneTouchEvent.g()) {
				pressed = false;
		}
		// Returns true for every event.
		return true;
	}
}

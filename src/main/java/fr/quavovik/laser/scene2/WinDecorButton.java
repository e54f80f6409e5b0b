/*
 * Win-screen sprite drawn with shareIconTexture that only tracks a press flag: f() sets it and any
 * g() clears it. No other action follows, and every touch returns true.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;

import org.andengine.d.b.a_2;

class WinDecorButton extends org.andengine.c.e.e {

	final WinScene scene;
	private boolean wasPressed = false;
	
	public WinDecorButton(WinScene scene, float pX, float pY, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, Main.shareIconTexture, pVertexBufferObjectManager);
		this.scene = scene;
	}

	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pSceneTouchEvent.f()) {
			wasPressed = true;
		} else if(pSceneTouchEvent.g() && wasPressed) {
			wasPressed = false;
		} else if(pSceneTouchEvent.g()) {
			wasPressed = false;
		}
		return true;
	}

}

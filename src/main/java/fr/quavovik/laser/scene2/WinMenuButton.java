package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;

import org.andengine.d.b.a_2;

class WinMenuButton extends org.andengine.c.e.e {

	final WinScene scene;
	private boolean wasPressed = false;

	public WinMenuButton(WinScene scene, float pX, float pY, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, Main.redoIconTexture, pVertexBufferObjectManager);
		this.scene = scene;
	}

	/**
	 * startSceneTest runs only on a g() that follows an f(). Any g() clears the flag. Always
	 * returns true.
	 */
	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pSceneTouchEvent.f()) {
			wasPressed = true;
		} else if(pSceneTouchEvent.g() && wasPressed) {
			WinScene.game.startSceneTest();
			wasPressed = false;
		} else if(pSceneTouchEvent.g()) {
			wasPressed = false;
		}
		return true;
	}

}

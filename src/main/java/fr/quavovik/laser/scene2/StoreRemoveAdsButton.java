package fr.quavovik.laser.scene2;

import org.andengine.d.b.a_2;

class StoreRemoveAdsButton extends org.andengine.c.e.e {
	
	final StoreScene store;
	private boolean wasPressed;
	
	StoreRemoveAdsButton(StoreScene store, float pX, float pY, org.andengine.opengl.c.c.b spriteTextureRegion, org.andengine.opengl.d.e vbom) {
		super(pX, pY, spriteTextureRegion, vbom);
		this.store = store;
	}

	/**
	 * buyRemoveAds runs only on a g() event that follows an f() on this sprite. Any g()
	 * clears the flag. Always returns false.
	 */
	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pSceneTouchEvent.f()) {
			wasPressed = true;
		} else if(pSceneTouchEvent.g() && wasPressed) {
			wasPressed = false;
			StoreScene.game.buyRemoveAds();
		} else if(pSceneTouchEvent.g()) {
			wasPressed = false;
		}
		return false;
	}

}

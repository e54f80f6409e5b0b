package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Settings;

import org.andengine.d.b.a_2;

class StoreCheckButton extends org.andengine.c.e.e {
	
	final StoreScene store;
	private boolean wasPressed;
	
	StoreCheckButton(StoreScene store, float pX, float pY, org.andengine.opengl.c.c.b spriteTextureRegion, org.andengine.opengl.d.e vbom) {
		super(pX, pY, spriteTextureRegion, vbom);
		this.store = store;
	}

	/**
	 * Same press-then-release rule as the remove-ads button. canSave is set first, so it is
	 * already true when refreshPurchases runs. Always returns false.
	 */
	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pSceneTouchEvent.f()) {
			wasPressed = true;
		} else if(pSceneTouchEvent.g() && wasPressed) {
			wasPressed = false;
			Settings.canSave = true;
			StoreScene.game.refreshPurchases();
		} else if(pSceneTouchEvent.g()) {
			wasPressed = false;
		}
		return false;
	}

}

/*
 * A sprite button drawn with Main.goIconTexture. On f() followed by g() while pressed, it saves
 * EditorScene.layout and then calls mainActivity.startSceneTest. A g() with no prior f() only
 * resets pressed. MainScene.playLightEffect also attaches its light sprite to this button.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.scene2.EditorScene;

import org.andengine.d.b.a_2;

class GoButton extends org.andengine.c.e.e {
	private boolean pressed = false;
	final MainScene mainScene;

	public GoButton(MainScene mainScene, final float pX, final float pY,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, Main.goIconTexture, pVertexBufferObjectManager);
		this.mainScene = mainScene;
	}

	@Override
	public boolean a(a_2 touchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (touchEvent.f()) {
			this.pressed = true;
		} else if (touchEvent.g() && this.pressed) {
			// The layout is saved, and pressed cleared, before startSceneTest is called.
			EditorScene.layout.saveLevel();
			this.pressed = false;
			MainScene.mainActivity.startSceneTest();
		} else if (touchEvent.g()) {
			this.pressed = false;
		}
		return false;
	}
}

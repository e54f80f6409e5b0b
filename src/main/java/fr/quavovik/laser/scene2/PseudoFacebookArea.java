/*
 * Sprite whose a() handler looks for an event reporting f() followed by one reporting g(). On such
 * a pair it checks that the active Facebook session is opened and Main.currentUser is set. It then
 * either posts ShowPseudoDialogFromIconRunnable to the Android UI thread or shows the pseudoCoFB
 * banner at the bottom. It always returns false.
 */
package fr.quavovik.laser.scene2;

import com.facebook.Session;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.TextBanner;

import org.andengine.d.b.a_2;

class PseudoFacebookArea extends org.andengine.c.e.e {

	private boolean wasPressed = false;

	final OptionsScene scene;

	PseudoFacebookArea(OptionsScene s, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e vbo) {
		super(pX, pY, pTextureRegion, vbo);
		scene = s;
	}

	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.f()) {
			wasPressed = true;
		} else if (pSceneTouchEvent.g()) {
			if (wasPressed) {
				wasPressed = false;
				Session session = Session.getActiveSession();
				if (session.isOpened() && (Main.currentUser != null)) {
					OptionsScene.activity.runOnUiThread(new ShowPseudoDialogFromIconRunnable(this));
				} else {
					TextBanner.showBottom(OptionsScene.activity.getString(R.string.pseudoCoFB));
				}
			} else {
				wasPressed = false;
			}
		}
		return false;
	}
}

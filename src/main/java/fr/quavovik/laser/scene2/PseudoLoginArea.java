/*
 * Same f()-then-g() logic as PseudoFacebookArea, but a confirmed pair with an opened session and a
 * non-null Main.currentUser posts ShowPseudoDialogRunnable to the UI thread; otherwise the
 * pseudoCoFB banner appears. wasPressed is cleared on every g() event, so a g() without an earlier
 * f() does nothing.
 */
package fr.quavovik.laser.scene2;

import com.facebook.Session;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.TextBanner;

import org.andengine.d.b.a_2;

class PseudoLoginArea extends org.andengine.c.e.e {

	private boolean wasPressed = false;

	final OptionsScene scene;

	PseudoLoginArea(OptionsScene s, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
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
					OptionsScene.activity.runOnUiThread(new ShowPseudoDialogRunnable(this));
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

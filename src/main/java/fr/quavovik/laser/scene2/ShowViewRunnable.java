/*
 * Runnable that makes Main.loginButton visible and stops the Settings timer. Because it changes an
 * Android view, it belongs on the UI thread.
 */
package fr.quavovik.laser.scene2;

import android.view.View;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;

class ShowViewRunnable implements Runnable {

	final MainMenuScene scene;

	ShowViewRunnable(MainMenuScene s) {
		scene = s;
	}

	@Override
	public void run() {
		Main.loginButton.setVisibility(View.VISIBLE);
		Settings.getInstance().stopTimer();
	}
}

/*
 * Handles the login choice on Main's shared static dialog. The dialog is dismissed before
 * performClick, so it is already closed when loginButton's own click handler runs.
 */
package fr.quavovik.laser;

import android.view.View;

class FacebookLoginClickListener implements View.OnClickListener {
	final Main main;
	
	FacebookLoginClickListener(Main parent) {
		this.main = parent;
	}
	
	@Override
	public void onClick(View v) {
		// Closes the shared dialog, then triggers the login button as if tapped.
		Main.facebookDialog.dismiss();
		Main.loginButton.performClick();
	}
}

/*
 * Handles the "never" choice on the rate prompt. The dialog to close is passed in at construction,
 * and the choice is persisted through the Settings singleton.
 */
package fr.quavovik.laser;

import android.app.Dialog;
import android.view.View;

class NeverRateClickListener implements View.OnClickListener {
	final Main main;
	
    private final Dialog dialog;
	
	NeverRateClickListener(Main parent, Dialog dialog) {
		this.main = parent;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		
		// The never-rate choice is stored before the dialog closes.
		Settings.getInstance().setNeverRate();
		
		dialog.dismiss();
	}
}

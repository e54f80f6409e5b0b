/*
 * Cancels the level rename. The level file and the editor layout's name stay untouched. Only
 * Main's managed dialog 1 and the dialog instance held here are closed.
 */
package fr.quavovik.laser;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses dialog 1 and lets it go, so the next rename builds it with the current name.
 */
class RenameCancelClickListener implements View.OnClickListener {
	final Main main;
	
    private final Dialog dialog;
	
	RenameCancelClickListener(Main parent, Dialog _dialog) {
		this.main = parent;
		this.dialog = _dialog;
	}
	
	@Override
	public void onClick(View v) {
		main.removeDialog(1);
		dialog.dismiss();
	}
}

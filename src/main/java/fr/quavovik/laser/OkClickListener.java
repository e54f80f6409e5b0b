/*
 * Click listener that dismisses the Dialog given at construction, with no other effect.
 */
package fr.quavovik.laser;

import android.app.Dialog;
import android.view.View;

class OkClickListener implements View.OnClickListener {
	final Main main;
	
    private final Dialog dialog;
	
	OkClickListener(Main parent, Dialog arg1) {
		this.main = parent;
		this.dialog = arg1;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

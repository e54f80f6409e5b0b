package fr.quavovik.laser;

import android.app.Dialog;
import android.view.View;

/**
 * Only dismisses the dialog given at construction.
 */
class DismissClickListener2 implements View.OnClickListener {
	final Main main;
	
    private final Dialog dialog;
	
	DismissClickListener2(Main parent, Dialog _dialog) {
		this.main = parent;
		this.dialog = _dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

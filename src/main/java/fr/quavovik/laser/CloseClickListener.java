/*
 * Click listener bound to one Dialog at construction; a click on the view it is set on dismisses
 * that dialog.
 */
package fr.quavovik.laser;

import android.app.Dialog;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final Main main;
    
    private final Dialog dialog;
	
	CloseClickListener(Main parent, Dialog dialog) {
		this.main = parent;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

/*
 * Dismisses the reporting dialog on any button press, ignoring which button it was.
 */
package fr.quavovik.laser;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
	final Main main;
	
	CloseDialogListener(Main parent) {
		this.main = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

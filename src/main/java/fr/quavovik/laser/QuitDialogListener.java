/*
 * Dialog button listener that calls Main.onDestroy directly, then dismisses the dialog.
 */
package fr.quavovik.laser;

import android.content.DialogInterface;

class QuitDialogListener implements DialogInterface.OnClickListener {
	final Main main;
	
	QuitDialogListener(Main parent) {
		this.main = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		main.onDestroy();
		dialog.dismiss();
	}
}

/*
 * Closes the dialog that delivered the click, whatever the which argument says.
 */
package fr.quavovik.laser;

import android.content.DialogInterface;

	class DismissDialogListener implements DialogInterface.OnClickListener {
		final Main main;
		
		DismissDialogListener(Main parent) {
			this.main = parent;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

/*
 * Checks the name typed into the EditText. On the first failed rule it shows a banner and leaves
 * the dialog open; otherwise it calls SceneSwitcher.updatePseudo and dismisses.
 */
package fr.quavovik.laser;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import fr.quavovik.laser.network.SceneSwitcher;

class PseudoDialogListener implements View.OnClickListener {
	final Main main;
	
    private final EditText input;
    private final Dialog dialog;
	
	PseudoDialogListener(Main parent, EditText arg1, Dialog dialog) {
		this.main = parent;
		this.input = arg1;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// The value is stored before validation, so a rejected name stays in
		// Settings.requestedPseudo.
		Settings.requestedPseudo = input.getText().toString();
		if(Settings.requestedPseudo.length() < 4) {
			TextBanner.show(main.getString(R.string.pseudoTooShort));
		}
		else if(Settings.requestedPseudo.length() > 12) {
			TextBanner.show(main.getString(R.string.pseudoTooLong));
		}
		else if(!Settings.requestedPseudo.matches("^[a-zA-Z][a-zA-Z0-9]+$")) {
			TextBanner.show(main.getString(R.string.pseudoNotANum));
		}
		else {
			SceneSwitcher.updatePseudo();
			dialog.dismiss();
		}
	}
}

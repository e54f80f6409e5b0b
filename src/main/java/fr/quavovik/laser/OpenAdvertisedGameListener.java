/*
 * Handles the button that opens the advertised game's store listing. It tries the store app first
 * and falls back to the web listing. Launches go through the static Settings.mainActivity rather
 * than the Main passed in.
 */
package fr.quavovik.laser;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenAdvertisedGameListener implements DialogInterface.OnClickListener {
	final Main main;
	
	OpenAdvertisedGameListener(Main parent) {
		this.main = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// Tries the store app's market URI first. If no activity handles it, opens the same
			// page over https instead.
			Settings.mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.game")));
		} catch (ActivityNotFoundException anf) {
			Settings.mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.game")));	
		}
		// Reached only after one of the two startActivity calls has returned without an exception.
		dialog.dismiss();
	}
}

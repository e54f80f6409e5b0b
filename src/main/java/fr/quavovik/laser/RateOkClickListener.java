/*
 * Handles the OK button on the rate prompt. It opens this app's listing, trying the store app
 * before the web page. Then it records through Settings that the prompt is finished and closes the
 * dialog it was built with. NeverRateClickListener records the same choice without opening the
 * listing.
 */
package fr.quavovik.laser;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateOkClickListener implements View.OnClickListener {
	final Main main;
	
    private final Dialog dialog;
	
	RateOkClickListener(Main parent, Dialog dialog) {
		this.main = parent;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		try {
			// Opens this game's page in the store app, or the same page over https if no
			// activity handles the market URI.
			Settings.mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=fr.quavovik.laser")));
		} catch (ActivityNotFoundException anf) {
			Settings.mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=fr.quavovik.laser")));
		}
		// Once rated, the prompt is not shown again.
		Settings.getInstance().setNeverRate();
		dialog.dismiss();
	}
}

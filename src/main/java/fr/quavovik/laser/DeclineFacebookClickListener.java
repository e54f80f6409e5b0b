/*
 * Handles the decline button of Main's shared static facebookDialog. CampaignNextButton leaves
 * scene.level one past the allowed level while this dialog is open, so declining takes it back to
 * the level the player was on.
 */
package fr.quavovik.laser;

import android.view.View;

import fr.quavovik.laser.scene.GameScene;

class DeclineFacebookClickListener implements View.OnClickListener {
	final Main main;
	
	DeclineFacebookClickListener(Main parent) {
		this.main = parent;
	}
	
	@Override
	public void onClick(View v) {
		Main.pendingFacebookDialog = false;
		// Clears the pending flag and steps the game scene's level back by one before closing.
		GameScene.getInstance().level--;
		Main.facebookDialog.dismiss();
	}
}

/*
 * Runnable that EditorNextButton posts when the editor layout is dirty. run() asks
 * Settings.mainActivity to show dialog 3 instead of loading the next level.
 */
package fr.quavovik.laser.sprite;

import fr.quavovik.laser.Settings;

class ShowNextDialogTask implements Runnable {

	final EditorNextButton owner;
	
	ShowNextDialogTask(EditorNextButton pOwner) {
		owner = pOwner;
	}
	
	@Override
	public void run() {
		// Posted through runOnUiThread so showDialog runs on the UI thread; owner is never read.
		Settings.mainActivity.showDialog(3);		
	}
}

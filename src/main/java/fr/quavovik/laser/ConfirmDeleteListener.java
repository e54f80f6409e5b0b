/*
 * Handles the confirm button of the level-delete dialog: it asks the editor layout to delete the
 * current level and, only on success, refreshes Main's level index and loads the saved level. The
 * dialog is dismissed whether or not the deletion worked.
 */
package fr.quavovik.laser;

import android.content.DialogInterface;

import fr.quavovik.laser.scene2.EditorScene;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final Main main;
	
	ConfirmDeleteListener(Main _main) {
		this.main = _main;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing loads unless the layout deleted its level file. bonusUnlocked is cleared
		// before the saved level loads.
		if (EditorScene.layout.deleteLevel()) {
    		main.findLevelIndex(false);
    		Settings.bonusUnlocked = false;
    		main.loadSavedLevel();
    	}
		
		dialog.dismiss();
	}
}

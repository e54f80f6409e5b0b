/*
 * Handles a dialog button press in the editor by saving the editor layout, acting on the action
 * code fixed at construction, and then dismissing the dialog.
 */
package fr.quavovik.laser;

import android.content.DialogInterface;

import fr.quavovik.laser.scene.MainScene;
import fr.quavovik.laser.scene2.EditorScene;

class ActionDialogListener implements DialogInterface.OnClickListener {
	final Main main;
	
	private final int action;
	
	ActionDialogListener(Main _main, int arg1) {
		this.main = _main;
		this.action = arg1;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The save runs before any branch, so a code that matches no branch still saves.
		EditorScene.layout.saveLevel();
		
		if (action == 2) {
    		main.loadPreviousLevel(MainScene.getInstance());
    	} 
		else if (action == 3) {
    		main.loadNextLevel(MainScene.getInstance());
    	}
		else if (action == 4) {
			EditorScene.getInstance().startLevel(null);
    	}
		else if (action == 8) {
			main.startSceneMainMenu();
    	}
		
		dialog.dismiss();
	}
}

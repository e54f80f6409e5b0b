/*
 * Acts on a dialog button press using the choice code fixed at construction: 2 and 3 step to the
 * previous or next level, 4 creates a new layout in the main scene, and 8 opens the main menu.
 * Unlike ActionDialogListener, nothing is saved first.
 */
package fr.quavovik.laser;

import android.content.DialogInterface;

import fr.quavovik.laser.scene.MainScene;

class ChoiceDialogListener implements DialogInterface.OnClickListener {
	final Main main;
	
	private final int choice;
	
	ChoiceDialogListener(Main _main, int arg1) {
		this.main = _main;
		this.choice = arg1;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (choice == 2) {
    		main.loadPreviousLevel(MainScene.getInstance());
    	} 
		else if (choice == 3) {
    		main.loadNextLevel(MainScene.getInstance());
    	}
		else if (choice == 4) {
			MainScene.getInstance().createNewLayout();
    	}
		else if (choice == 8) {
			main.startSceneMainMenu();
    	}
		
		// Any other code only dismisses.
		dialog.dismiss();
	}
}

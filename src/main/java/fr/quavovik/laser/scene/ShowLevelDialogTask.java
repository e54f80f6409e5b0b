package fr.quavovik.laser.scene;

import fr.quavovik.laser.Settings;

/**
 * Uses the same dialog id, 2, as ShowPrevDialogTask.
 */
class ShowLevelDialogTask implements Runnable {
	final TestNextButton button;

	ShowLevelDialogTask(TestNextButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		Settings.mainActivity.showDialog(2);
	}
}

/*
 * TestPrevButton posts this with runOnUiThread when the editor layout is dirty, and run opens
 * dialog 2.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.Settings;

/**
 * Shows the same dialog 2 as ShowLevelDialogTask.
 */
class ShowPrevDialogTask implements Runnable {
	final TestPrevButton button;

	ShowPrevDialogTask(TestPrevButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		Settings.mainActivity.showDialog(2);
	}
}

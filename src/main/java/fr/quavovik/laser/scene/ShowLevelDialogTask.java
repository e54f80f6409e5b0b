package fr.quavovik.laser.scene;

import fr.quavovik.laser.Settings;

/**
 * Uses the same dialog id, 2, as ShowScoreDialogTask.
 */
class ShowLevelDialogTask implements Runnable {
	final LevelButton levelButton;

	ShowLevelDialogTask(LevelButton levelButton) {
		this.levelButton = levelButton;
	}

	@Override
	public void run() {
		Settings.mainActivity.showDialog(2);
	}
}

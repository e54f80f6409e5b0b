package fr.quavovik.laser.scene;

import fr.quavovik.laser.Settings;

/**
 * Shows the same dialog 2 as ShowLevelDialogTask.
 */
class ShowScoreDialogTask implements Runnable {
	final ScoreButton scoreButton;

	ShowScoreDialogTask(ScoreButton scoreButton) {
		this.scoreButton = scoreButton;
	}

	@Override
	public void run() {
		Settings.mainActivity.showDialog(2);
	}
}

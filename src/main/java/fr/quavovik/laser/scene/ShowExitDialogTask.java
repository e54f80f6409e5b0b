package fr.quavovik.laser.scene;

/**
 * Holds exitButton but only calls showDialog(5).
 */
class ShowExitDialogTask implements Runnable {
	final ExitButton exitButton;

	ShowExitDialogTask(ExitButton exitButton) {
		this.exitButton = exitButton;
	}

	@Override
	public void run() {
		MainScene.mainActivity.showDialog(5);
	}
}

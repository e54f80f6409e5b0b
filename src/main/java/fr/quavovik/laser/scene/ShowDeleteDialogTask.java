/*
 * Runnable whose run opens dialog 5 through MainScene.mainActivity and has no other effect.
 */
package fr.quavovik.laser.scene;

/**
 * Holds deleteButton but only calls showDialog(5).
 */
class ShowDeleteDialogTask implements Runnable {
	final DeleteButton deleteButton;

	ShowDeleteDialogTask(DeleteButton deleteButton) {
		this.deleteButton = deleteButton;
	}

	@Override
	public void run() {
		MainScene.mainActivity.showDialog(5);
	}
}

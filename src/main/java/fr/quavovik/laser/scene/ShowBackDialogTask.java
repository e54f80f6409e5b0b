/*
 * A Runnable that BackButton posts to the UI thread. Running it asks mainActivity to show dialog
 * id 4.
 */
package fr.quavovik.laser.scene;

class ShowBackDialogTask implements Runnable {
	final BackButton backButton;

	ShowBackDialogTask(BackButton backButton) {
		this.backButton = backButton;
	}

	@Override
	public void run() {
		MainScene.mainActivity.showDialog(4);
	}
}

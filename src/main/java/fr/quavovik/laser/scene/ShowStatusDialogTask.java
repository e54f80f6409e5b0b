/*
 * StatusLabelButton posts this through runOnUiThread. Running it shows dialog id 1 on
 * mainActivity.
 */
package fr.quavovik.laser.scene;

class ShowStatusDialogTask implements Runnable {
	final StatusLabelButton statusLabel;

	ShowStatusDialogTask(StatusLabelButton statusLabel) {
		this.statusLabel = statusLabel;
	}

	@Override
	public void run() {
		MainScene.mainActivity.showDialog(1);
	}
}

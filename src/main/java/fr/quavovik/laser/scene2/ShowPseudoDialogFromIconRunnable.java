/*
 * Runnable holding the area it was created with. When run, it asks OptionsScene.activity to show
 * dialog id 10.
 */
package fr.quavovik.laser.scene2;

class ShowPseudoDialogFromIconRunnable implements Runnable {

	final PseudoFacebookArea area;

	ShowPseudoDialogFromIconRunnable(PseudoFacebookArea area) {
		this.area = area;
	}

	/**
	 * Posted through runOnUiThread, since Activity.showDialog must run on the UI thread.
	 */
	@Override
	public void run() {
		OptionsScene.activity.showDialog(10);
	}
}

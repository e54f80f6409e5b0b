/*
 * Pairs an OptionsScene with the label taken at construction; the label is the only object that
 * run touches, and the scene reference is only stored.
 */
package fr.quavovik.laser.scene2;

import org.andengine.c.f.b_2;

class DetachEditorSizeLabelRunnable implements Runnable {
	final OptionsScene scene;
	private final b_2 label;

	DetachEditorSizeLabelRunnable(OptionsScene s, b_2 worldLabel) {
		scene = s;
		label = worldLabel;
	}

	/**
	 * Calls F() on the label captured at creation, not on the current field.
	 */
	@Override
	public void run() {
		label.F();
	}
}

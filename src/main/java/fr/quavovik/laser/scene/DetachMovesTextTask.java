/*
 * Runnable wrapping a b_2; run() calls its F(). showLevel builds one for the replaced
 * bestMovesText.
 */
package fr.quavovik.laser.scene;

import org.andengine.c.f.b_2;

class DetachMovesTextTask implements Runnable {

	final LevelInfoScene owner;
	private final b_2 text;

	DetachMovesTextTask(LevelInfoScene context, b_2 theEntity) {
		owner = context;
		text = theEntity;
	}
	
	@Override
	public void run() {
		text.F();
	}
	
}

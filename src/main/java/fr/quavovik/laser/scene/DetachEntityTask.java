/*
 * Runnable wrapping an e; run() calls its F(). showLevel builds one for the replaced levelPreview.
 */
package fr.quavovik.laser.scene;

import org.andengine.c.e.e;

class DetachEntityTask implements Runnable {

	final LevelInfoScene owner;
	private final e entity;

	DetachEntityTask(LevelInfoScene context, e theEntity) {
		owner = context;
		entity = theEntity;
	}
	
	@Override
	public void run() {
		entity.F();
	}
	
}

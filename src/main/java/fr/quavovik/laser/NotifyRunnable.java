/*
 * Runnable that keeps the c_2 object given with its LevelGrid and, when run, passes it to
 * owner.scene.a().
 */
package fr.quavovik.laser;

class NotifyRunnable implements Runnable {
	private final org.andengine.c.c_2 event;
	final LevelGrid owner;

	NotifyRunnable(LevelGrid levelGrid, org.andengine.c.c_2 pTouchEvent) {
		this.owner = levelGrid;
		event = pTouchEvent;
	}

	@Override
	public void run() {
		this.owner.scene.a(event);
	}
}

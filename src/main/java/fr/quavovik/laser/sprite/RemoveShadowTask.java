/*
 * Queued by DraggablePiece's resetPosition, so that EditorScene.a receives the piece's shadow when
 * the task runs.
 */
package fr.quavovik.laser.sprite;

import fr.quavovik.laser.scene2.EditorScene;

import org.andengine.c.c_2;

class RemoveShadowTask implements Runnable {
	
	final DraggablePiece owner;
	
	RemoveShadowTask(DraggablePiece draggablePiece) {
		this.owner = draggablePiece;
	}
	
	@Override
	public void run() {
		EditorScene.getInstance().a((c_2) owner.shadow);
	}
}

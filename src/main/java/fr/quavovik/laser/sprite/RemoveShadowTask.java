package fr.quavovik.laser.sprite;

import fr.quavovik.laser.scene2.LevelSelectScene2;

import org.andengine.c.c_2;

/**
 * Posted by DraggablePiece.resetPosition, so the shadow is handed to the scene after it has been
 * hidden.
 */
class RemoveShadowTask implements Runnable {
	
	final DraggablePiece owner;
	
	RemoveShadowTask(DraggablePiece draggablePiece) {
		this.owner = draggablePiece;
	}
	
	@Override
	public void run() {
		LevelSelectScene2.getInstance().a((c_2) owner.shadow);
	}
}

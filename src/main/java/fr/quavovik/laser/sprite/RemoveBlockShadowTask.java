/*
 * Queued by DraggableBlock.resetPosition, so that EditorScene.a receives the block's shadow only
 * when the scene runs the task.
 */
package fr.quavovik.laser.sprite;

import fr.quavovik.laser.scene2.EditorScene;

import org.andengine.c.c_2;

class RemoveBlockShadowTask implements Runnable {
	
	final DraggableBlock owner;
	
	RemoveBlockShadowTask(DraggableBlock draggableBlock) {
		this.owner = draggableBlock;
	}
	
	@Override
	public void run() {
		EditorScene.getInstance().a((c_2) owner.shadow);
	}
}

package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;

import fr.quavovik.laser.scene2.EditorScene;

/**
 * Used by update() when layerId is 1. Passes the indicator to EditorScene.
 */
class EmitterAttachTask implements Runnable {
    final TrackTank owner;

    EmitterAttachTask(TrackTank owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        EditorScene.getInstance().a((c_2)owner.indicator);
    }
}

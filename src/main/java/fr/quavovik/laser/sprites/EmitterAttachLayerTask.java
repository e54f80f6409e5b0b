/*
 * Runnable that, when run, casts the owning TrackTank's indicator to c_2 and passes it to
 * GameScene's a.
 */
package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;

import fr.quavovik.laser.scene2.GameScene;

class EmitterAttachLayerTask implements Runnable {
    final TrackTank owner;

    EmitterAttachLayerTask(TrackTank owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GameScene.getInstance().a((c_2)owner.indicator);
    }
}

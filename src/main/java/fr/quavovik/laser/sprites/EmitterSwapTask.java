/*
 * Runnable that hands a TrackTank's current sprite to GameScene's a and then stores the given
 * replacement in its place.
 */
package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;
import org.andengine.c.e.e;

import fr.quavovik.laser.scene2.GameScene;

class EmitterSwapTask implements Runnable {
    final TrackTank owner;
    private final e sprite;

    EmitterSwapTask(TrackTank owner, e sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void run() {
        // This must come before the assignment, or the replacement would be passed instead of the
        // old sprite.
        GameScene.getInstance().a((c_2)owner.sprite);
        owner.sprite = sprite;
    }
}

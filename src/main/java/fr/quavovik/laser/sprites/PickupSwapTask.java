/*
 * Runnable that hands a Brick's current sprite to GameScene's a, then stores the replacement
 * sprite in that Brick.
 */
package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;
import org.andengine.c.e.e;

import fr.quavovik.laser.scene2.GameScene;

class PickupSwapTask  implements Runnable {
    final Brick owner;
    private final e sprite;

    PickupSwapTask(Brick owner, e sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void run() {
        GameScene.getInstance().a((c_2)owner.sprite);
        owner.sprite = sprite;

        // Only a Brick of type 70 gets spawnFadeOut, and only after the new sprite is in place.
        if (owner.type == 70) {
            owner.spawnFadeOut();
        }
    }
}

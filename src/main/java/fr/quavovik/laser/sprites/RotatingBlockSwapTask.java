/*
 * Runnable that hands a Track's current sprite to GameScene's a and then stores the given
 * replacement in its place.
 */
package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;
import org.andengine.c.e.e;

import fr.quavovik.laser.scene2.GameScene;

class RotatingBlockSwapTask implements Runnable {
    final Track owner;
    private final e sprite;

    RotatingBlockSwapTask(Track owner, e sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void run() {
        // Done before the assignment so that the old sprite, not the replacement, is passed.
        GameScene.getInstance().a((c_2)owner.sprite);
        owner.sprite = sprite;
    }
}

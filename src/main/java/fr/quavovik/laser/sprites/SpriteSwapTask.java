/*
 * Runnable that hands a Tile's current sprite to GameScene's a and then stores the replacement in
 * that Tile.
 */
package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;
import org.andengine.c.e.e;

import fr.quavovik.laser.scene2.GameScene;

class SpriteSwapTask implements Runnable {
    final Acid owner;
    private final Tile sprite;
    private final e replacement;

    SpriteSwapTask(final Acid owner, Tile sprite, e replacement) {
        this.owner = owner;
        this.sprite = sprite;
        this.replacement = replacement;
    }

    @Override
    public void run() {
        // Reading sprite.sprite before the assignment makes the old sprite, not the replacement,
        // go to a.
        GameScene.getInstance().a((c_2)sprite.sprite);
        sprite.sprite = replacement;
    }
}

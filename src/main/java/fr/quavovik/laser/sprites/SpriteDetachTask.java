/*
 * Runnable that passes a Tile's sprite to GameScene's a.
 */
package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;

import fr.quavovik.laser.scene2.GameScene;

class SpriteDetachTask implements Runnable {
    final Acid owner;
    private final Tile sprite;

    SpriteDetachTask(Acid owner, Tile sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void run() {
        // sprite.sprite is read at run time, so a replacement stored before the task runs is the
        // one passed.
        GameScene.getInstance().a((c_2)sprite.sprite);
    }
}

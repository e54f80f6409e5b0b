/*
 * Runnable queued by SpriteHideListener that casts the a_2 sprite it was given to c_2 and passes
 * it to GameScene's a.
 */
package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;
import org.andengine.c.e.a_2;

import fr.quavovik.laser.scene2.GameScene;

class SpriteAttachTask implements Runnable {
    final SpriteHideListener owner;
    private final a_2 sprite;

    SpriteAttachTask(SpriteHideListener owner, a_2 sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void run() {
        GameScene.getInstance().a((c_2)sprite);
    }
}

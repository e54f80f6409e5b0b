/*
 * Animation listener built for an Acid around one a_2 sprite; of its four callbacks only a(a_2)
 * acts, calling d(false) on the stored sprite and queueing a SpriteAttachTask for it through
 * GameScene.
 */
package fr.quavovik.laser.sprites;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b;

import fr.quavovik.laser.scene2.GameScene;

class SpriteHideListener implements b {
    final Acid owner;
    private final a_2 sprite;

    SpriteHideListener(final Acid owner, a_2 sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void a(a_2 animatedSprite) {
        sprite.d(false);
        GameScene.getInstance().a(new SpriteAttachTask(this, sprite));
    }

    @Override
    public void a(a_2 animatedSprite, int initialLoopCount) {

    }

    @Override
    public void a(a_2 animatedSprite, int oldFrameIndex, int newFrameIndex) {

    }

    @Override
    public void b(a_2 animatedSprite, int remainingLoopCount, int initialLoopCount) {

    }
}

package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

import org.andengine.c.c_2;

class MirrorSpriteSwap implements Runnable {
    final Mirror mirror;
    private final org.andengine.c.e.e newSprite;

    MirrorSpriteSwap(Mirror mirror, org.andengine.c.e.e newSprite) {
        this.mirror = mirror;
        this.newSprite = newSprite;
    }

    @Override
    public void run() {
        // The old sprite must be passed to the scene before the field is overwritten, or its
        // reference is lost.
        GameScene.getInstance().a((c_2) this.mirror.sprite);
        this.mirror.sprite = this.newSprite;
    }
}

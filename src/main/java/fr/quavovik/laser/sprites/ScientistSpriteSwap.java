/*
 * Runnable that swaps a Scientist's sprite. Building it changes nothing, and the swap happens only
 * when run is called: run passes the current sprite to GameScene.getInstance().a and then stores
 * newSprite in the scientist's sprite field.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

import org.andengine.c.c_2;

class ScientistSpriteSwap implements Runnable {
    final Scientist scientist;
    private final org.andengine.c.e.e newSprite;

    ScientistSpriteSwap(Scientist scientist, org.andengine.c.e.e newSprite) {
        this.scientist = scientist;
        this.newSprite = newSprite;
    }

    @Override
    public void run() {
        // The old sprite must be passed to the scene before the field is overwritten, or its
        // reference is lost.
        GameScene.getInstance().a((c_2) this.scientist.sprite);
        this.scientist.sprite = this.newSprite;
    }
}

/*
 * Deferred task that replaces a Steel tile's sprite in the editor. run hands the old sprite to
 * EditorScene.a and EditorScene.b, assigns newSprite, then registers it through EditorScene.a. The
 * old sprite must be handled before the assignment overwrites owner.sprite.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.EditorScene;

import org.andengine.c.c_2;

class TileSpriteSwap implements Runnable {
    final Steel owner;
    private final org.andengine.c.e.e newSprite;

    TileSpriteSwap(Steel owner, org.andengine.c.e.e newSprite) {
        this.owner = owner;
        this.newSprite = newSprite;
    }

    @Override
    public void run() {
        EditorScene.getInstance().a((c_2) this.owner.sprite);
        EditorScene.getInstance().b(this.owner.sprite);
        this.owner.sprite = this.newSprite;
        EditorScene.getInstance().a((org.andengine.c.c.d) this.owner.sprite);
    }
}

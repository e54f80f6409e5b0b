package fr.quavovik.laser.pool;

import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.sprite.PieceSprite;

import org.andengine.c.c_2;

// Runnable queued by SpritePool.recycle() that hands the recycled PieceSprite to the game scene.
class RecycleTask implements Runnable {

    final SpritePool pool;
    private final PieceSprite item;

    RecycleTask(SpritePool p, PieceSprite i) {
        this.pool = p;
        this.item = i;
    }

    @Override
    public void run() {
        // GameScene.getInstance() is looked up when run() executes, not when the task is queued.
        // The sprite is passed as c_2.
        GameScene.getInstance().a((c_2)this.item);
    }
}

/*
 * Pool of PieceSprite objects built on Main.laserTexture, kept as one lazily created instance with
 * a constructor argument of 200. The a, b and c overrides cast and forward to prepareSprite,
 * resetSprite and createSprite. recycle prepares the sprite, lowers the inherited a_3 counter and
 * queues a RecycleTask through GameScene, which passes the sprite on to the scene.
 */
package fr.quavovik.laser.pool;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.sprite.PieceSprite;

import java.util.ArrayList;

import org.andengine.opengl.d.e;

// Object pool for PieceSprite.
// Recycled sprites are handed to the game scene through a queued RecycleTask.
public class SpritePool extends org.andengine.f.a.c.a {

        public SpritePool(int m) {
                super(m);
        }

        private static SpritePool instance;

        /**
         * Only the first call creates the pool with 200, and later calls return it.
         */
        public static SpritePool getInstance() {
                if(instance == null)
                        instance = new SpritePool(200);
                return instance;
        }

        protected void resetSprite(PieceSprite item) {
                item.o();
        }

        @Override
        protected void a(Object item) {
                prepareSprite((PieceSprite) item);
        }

        /**
         * Recycles in list order. A null element throws from recycle, so elements before it have
         * already been recycled.
         */
        public void recycleAll(ArrayList<PieceSprite> items) {
                for(int i = 0; i < items.size(); i++) {
                        recycle(items.get(i));
                }
        }

    // Creates a new PieceSprite using the laser texture.
    protected PieceSprite createSprite() {
        final e engineVertexBufferObjectManager = Settings.mainActivity.O();
        return new PieceSprite(0, 0, Main.laserTexture, engineVertexBufferObjectManager);
    }

    // Prepares a sprite that is being recycled.
    protected void prepareSprite(PieceSprite item) {
        item.d(false);
        item.e(true);
    }

    @Override
    protected void b(Object item) {
        resetSprite((PieceSprite) item);
    }

    @Override
    protected Object c() {
        return createSprite();
    }

    /**
     * Synchronized on the pool, so concurrent calls run one at a time. Null is rejected before any
     * state changes.
     */
    public synchronized void recycle(PieceSprite item) {
        if(item == null)
            throw new IllegalArgumentException("Cannot recycle null item!");

        prepareSprite(item);

        // Each call lowers a_3 by one, so recycling the same sprite twice lowers it twice and
        // queues two tasks.
        super.a_3--;

        GameScene.getInstance().a(new RecycleTask(this, item));

    }
}

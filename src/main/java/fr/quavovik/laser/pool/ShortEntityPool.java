/*
 * Pool of sprites drawn with Main.trailCornerTexture, kept as one lazily created instance built
 * with a constructor argument of 100. The a, b and c overrides cast and forward to prepareEntity,
 * resetEntity and createEntity, which hold all of the pool's own behavior.
 */
package fr.quavovik.laser.pool;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;

import org.andengine.c.e.e;

// Object pool for sprites using Main.trailCornerTexture.
public class ShortEntityPool extends org.andengine.f.a.c.a {

        public ShortEntityPool(int m) {
                super(m);
        }

        private static ShortEntityPool instance;

        /**
         * Only the first call creates the pool with 100, and later calls reuse it.
         */
        public static ShortEntityPool getInstance() {
                if(instance == null)
                        instance = new ShortEntityPool(100);
                return instance;
        }

        @Override
        protected void a(Object item) {
                prepareEntity((e) item);
        }

        protected void resetEntity(e item) {
                item.o();
        }

    protected e createEntity() {
        // Settings.mainActivity and Main.trailCornerTexture are read when an entity is created, so
        // both must be set first.
        final org.andengine.opengl.d.e engineVertexBufferObjectManager = Settings.mainActivity.O();
        return new e(0, 0, Main.trailCornerTexture, engineVertexBufferObjectManager);
    }

    @Override
    protected void b(Object item) {
        resetEntity((e) item);
    }

    /**
     * Runs on each item passed to a, calling d(false) and then e(true).
     */
    protected void prepareEntity(e item) {
        item.d(false);
        item.e(true);
    }

    @Override
    protected Object c() {
        return createEntity();
    }
}

/*
 * Pool of sprites drawn with Main.trailTexture, kept as a single lazily created instance built
 * with a constructor argument of 700. The overridden a, b and c hooks only cast the item and
 * forward to prepareEntity, resetEntity and createEntity, so any change in behavior belongs in
 * those three methods.
 */
package fr.quavovik.laser.pool;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;

import org.andengine.c.e.e;

// Object pool for sprites using Main.trailTexture.
public class LargeEntityPool extends org.andengine.f.a.c.a {

        public LargeEntityPool(int m) {
                super(m);
        }

        private static LargeEntityPool instance;

        /**
         * The first call fixes the constructor argument at 700, and every later call returns that
         * same pool.
         */
        public static LargeEntityPool getInstance() {
                if(instance == null)
                        instance = new LargeEntityPool(700);
                return instance;
        }

        @Override
        protected void a(Object item) {
                // Items reaching a are cast to e, so only sprites created by createEntity may pass
                // through this pool.
                prepareEntity((e) item);
        }

        protected void resetEntity(e item) {
                item.o();
        }

        protected e createEntity() {
                // Settings.mainActivity and Main.trailTexture are read when an entity is created,
                // so both must be set before the first one.
                final org.andengine.opengl.d.e engineVertexBufferObjectManager = Settings.mainActivity.O();
                return new e(0, 0, Main.trailTexture, engineVertexBufferObjectManager);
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

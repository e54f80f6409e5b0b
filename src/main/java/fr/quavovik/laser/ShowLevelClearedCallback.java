/*
 * A timer callback for the level-cleared screen. Scenes are reached through their getInstance
 * singletons, so its only state is the Main used for N().
 */
package fr.quavovik.laser;

import fr.quavovik.laser.scene2.LevelClearedScene;

import fr.quavovik.laser.scene.BaseScene;
import fr.quavovik.laser.scene.GameScene;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

class ShowLevelClearedCallback implements a
{
    final Main main;

    ShowLevelClearedCallback(final Main main)
    {
        this.main = main;
    }

    @Override
    public void a(final b handler)
        {
            // Passes its own handler to main.engine.b before switching scenes, the same order as
            // the other load listeners.
            main.N().b(handler);

            // Starts from GameScene's instance. ShowLevelWinCallback starts its transition from
            // HintScene instead.
            GameScene.getInstance().transitionTo(LevelClearedScene.getInstance(), BaseScene.getInstance(), 2);
        }
}

/*
 * A timer callback for the level-win screen. Scenes are reached through their getInstance
 * singletons, so its only state is the Main whose N() receives the firing handler.
 */
package fr.quavovik.laser;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

import fr.quavovik.laser.scene2.LevelWinScene;
import fr.quavovik.laser.scene.BaseScene;
import fr.quavovik.laser.scene.HintScene;

class ShowLevelWinCallback implements a
{
    final Main main;

    ShowLevelWinCallback(final Main main)
    {
        this.main = main;
    }

    @Override
    public void a(final b handler)
        {
            // Hands the firing handler to main.engine.b first, then moves from HintScene to
            // LevelWinScene.
            main.N().b(handler);

            HintScene.getInstance()
                    .transitionTo(LevelWinScene.getInstance(), BaseScene.getInstance(), 6);
        }
}

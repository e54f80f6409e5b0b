/*
 * A timer callback for the win screen. Scenes are reached through their getInstance singletons, so
 * its only state is the Main whose N() receives the firing handler before the transition starts.
 */
package fr.quavovik.laser;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

import fr.quavovik.laser.scene2.WinScene;
import fr.quavovik.laser.scene.BaseScene;
import fr.quavovik.laser.scene.TestHud;

class ShowWinCallback implements a
{
    final Main main;

    ShowWinCallback(final Main main)
    {
        this.main = main;
    }

    @Override
    public void a(final b handler)
        {
            // Hands the handler to main.engine.b first, then moves from TestHud to WinScene.
            main.N().b(handler);

            TestHud.getInstance()
                    .transitionTo(WinScene.getInstance(), BaseScene.getInstance(), 4);
        }
}

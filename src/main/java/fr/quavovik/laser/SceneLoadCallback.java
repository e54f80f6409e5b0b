/*
 * Runs once the scene has loaded. It hands the handler to main.N().b, queues the view layout on
 * the UI thread and loads typefaces and sounds. Then it either starts the story when
 * Settings.isIntro() is false, or opens the main menu.
 */
package fr.quavovik.laser;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

import fr.quavovik.laser.audio.MusicPlayer;
import fr.quavovik.laser.scene2.StoryScene;

class SceneLoadCallback implements a
{
    final Main main;

    SceneLoadCallback(final Main main)
    {
        this.main = main;
    }

    @Override
    public void a(final b handler)
        {
            main.N().b(handler);

            main.runOnUiThread(new LayoutMainViewsRunnable(this));

            main.loadTypefaces();
            main.loadSoundEffects();
            // isIntro() is tested twice, and setIntro() runs between the two tests only on the
            // story path. There, story textures load first and game textures load after the story
            // scene is set; otherwise game textures load before the menu starts.
            if (!Settings.getInstance().isIntro())
            {
                main.loadStoryTextures();
            }
            else
            {
                main.loadGameTextures();
            }
            if (!Settings.getInstance().isIntro())
            {
                MusicPlayer.getInstance().setVolume(28000);
                MusicPlayer.getInstance().playCurrent();

                Settings.screenState = 0;
                Settings.menuState = 9;

                StoryScene.getInstance().start(true);
                main.N().a(StoryScene.getInstance());

                Settings.getInstance().setIntro();
                main.loadGameTextures();
            }
            else
            {
                if (Settings.musicOn)
                {
                    MusicPlayer.getInstance().playCurrent();
                }
                else
                {
                    MusicPlayer.getInstance().resume();
                }
                main.startSceneMainMenu();

                // The rate dialog is offered on even launch counts, for example 4 but not 5,
                // unless neverRate is set.
                if (!Settings.neverRate && ((Settings.launchCount % 2) == 0))
                {
                    Settings.mainActivity.runOnUiThread(new ShowRateDialogRunnable(this));
                }
            }
        }
}

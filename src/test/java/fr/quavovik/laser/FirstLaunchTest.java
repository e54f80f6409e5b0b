/*
 * Follows a fresh install. Host.create stops on the loading screen in menu state 11, and 1500 ms
 * bring in the story in state 9 with the launch count and intro flag stored. The story pages are
 * then timed by looper advances, and skip lands in the first tutorial level. page reads the story
 * scene's private iStoryImage counter by reflection, so each step can check which page is up after
 * a given amount of time.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.LoadingScene;
import fr.quavovik.laser.scene2.StoryScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A fresh install: the loading screen, then the story: pages on their own and on a tap, back ignored, skip to the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    static int page() {
        // Unboxes the field as an Integer, so a null there would throw.
        return (Integer) Host.field(StoryScene.getInstance(), "iStoryImage");
    }

    @Test
    public void loadingStoryAndSkipToTutorial() {
        Main main = Host.create();
        assertEquals(11, Settings.menuState);
        LoadingScene loading = (LoadingScene) Host.scene(main);
        assertNotNull(Host.find(loading, "LoadingBarSprite"));
        // splash, "loading" and the tip of launch 1 (tip1), a text of some lines
        assertEquals(3, loading.E());
        assertTrue(((org.andengine.c.d.a) loading.c(2)).d() > 0);
        // no Android view over it: the login button and the friends list wait for their screens
        assertFalse(main.findViewById(R.id.loginButton).isShown());
        assertFalse(main.findViewById(R.id.friendslist).isShown());

        // back does nothing while loading
        main.onBackPressed();
        assertEquals(11, Settings.menuState);

        // 1500 ms covers the loading screen's 1 s timer, so the story is up afterwards.
        Host.advance(1500);
        assertTrue(Host.scene(main) instanceof StoryScene);
        assertEquals(9, Settings.menuState);
        // The prefs file is read under the name "Main", the same one Host.prefs uses.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Main", 0);
        assertEquals(1, prefs.getInt("nlaunch", 0));
        assertTrue(prefs.getBoolean("intro", false));
        // an odd launch: no rate prompt
        assertNull(Host.dialog());
        assertFalse(main.findViewById(R.id.loginButton).isShown());

        // the first page fades in (2 s); a tap meanwhile turns nothing
        Host.tap(main, 360, 900);
        assertEquals(0, page());
        Host.advance(2000);
        assertEquals(1, page());
        // 5 s later the page slides (3 s) by itself
        Host.advance(8000);
        assertEquals(2, page());
        // a tap turns it at once
        Host.tap(main, 360, 900);
        // 3100 ms is the 3 s slide plus a margin, after which the counter reads 3.
        Host.advance(3100);
        assertEquals(3, page());
        // back does nothing during the story
        main.onBackPressed();
        Host.advance(100);
        assertEquals(9, Settings.menuState);
        assertTrue(Host.scene(main) instanceof StoryScene);

        Host.tap(main, Host.find(Host.scene(main), "SkipButton"));
        Host.advance(500);
        // Skip opens game mode 1, with the scene package's GameScene as HUD over the scene2
        // GameScene. The board is named after level 1's title plus " - 1".
        assertEquals(1, Settings.menuState);
        assertEquals(1, Settings.gameMode);
        assertTrue(Host.scene(main) instanceof GameScene);
        assertEquals(fr.quavovik.laser.scene.GameScene.class, Host.hud(main).getClass());
        assertEquals(LevelManager.findLevel(1).title + " - 1", GameScene.board.levelName);
        // the pending page timer does not come back to the story
        Host.advance(6000);
        assertEquals(1, Settings.menuState);
        assertTrue(Host.scene(main) instanceof GameScene);
    }
}

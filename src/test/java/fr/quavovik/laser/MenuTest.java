/*
 * Checks the main menu on a second launch. prefs seeds the launch counter and the intro flag
 * before Main starts, and the rate prompt that this launch brings is dismissed with Later. Each
 * menu button is then tapped, its menuState and its scene and HUD classes are checked, and back is
 * pressed to return. assertMenu, prefs and rate are reused by NeverRateTest and StoryReplayTest.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;

import fr.quavovik.laser.scene2.MainMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A later launch: the main menu and, on an even launch, the rate prompt (later); each button's screen and back from it. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Must run before launch, and commit writes at once so the activity reads these values. The
     * launch must then leave nlaunch one higher: 1 becomes 2.
     */
    static SharedPreferences prefs(int launches) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Main", 0);
        prefs.edit().putInt("nlaunch", launches).putBoolean("intro", true).commit();
        return prefs;
    }

    /** Opens the rate prompt's button by id and clicks it. */
    static void rate(int id) {
        // Throws NullPointerException when no dialog is showing, so callers must know the prompt
        // is up before they call this.
        Dialog d = Host.dialog();
        d.findViewById(id).performClick();
        Host.advance(100);
    }

    /**
     * Besides menuState 0 and the menu scene, this requires the plain BaseScene HUD and a shown
     * login button, which each screen below must restore on back.
     */
    static void assertMenu(Main main) {
        assertEquals(0, Settings.menuState);
        assertTrue(Host.scene(main) instanceof MainMenuScene);
        assertEquals(fr.quavovik.laser.scene.BaseScene.class, Host.hud(main).getClass());
        assertTrue(main.findViewById(R.id.loginButton).isShown());
    }

    @Test
    public void menuScreensAndBack() {
        SharedPreferences prefs = prefs(1);
        Main main = Host.launch();
        assertMenu(main);
        assertEquals(2, prefs.getInt("nlaunch", 0));
        assertTrue(Host.dialog().isShowing());
        rate(R.id.butLater);
        assertNull(Host.dialog());
        assertFalse(prefs.getBoolean("neverrate", false));

        // Each row gives the button's name, the menuState it sets, and the simple class names of
        // the scene and HUD it opens.
        String[][] screens = {
            {"PlayButton", "7", "LevelSelectScene", "HelpMenu"},
            {"EditorButton", "3", "EditorScene", "MainScene"},
            {"CommunityButton", "5", "LevelList", "LevelInfoScene"},
            {"InfoButton", "8", "HelpScene", "HelpMenu"},
            {"OptionsButton", "10", "OptionsScene", "SessionBar"},
            {"ShopButton", "12", "StoreScene", "HelpMenu"},
        };
        for (String[] s : screens) {
            Host.tap(main, Host.find(Host.scene(main), s[0]));
            Host.advance(1000);
            // The button name is the assertion message, so a failure names the row it came from.
            assertEquals(s[0], Integer.parseInt(s[1]), Settings.menuState);
            assertEquals(s[0], s[2], Host.scene(main).getClass().getSimpleName());
            assertEquals(s[0], s[3], Host.hud(main).getClass().getSimpleName());
            main.onBackPressed();
            Host.advance(1000);
            assertMenu(main);
            // No dialog may be left after any screen, because one would carry over into the next
            // row's taps.
            assertNull(Host.dialog());
        }
    }
}

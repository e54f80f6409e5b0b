/*
 * Starts from a launch count of 5, so this launch brings the rate prompt, and takes its OK. It
 * then opens help and replays the story three ways: skipped, turned by taps, and left to run.
 * replay and assertHelp pin the menuState, scene and HUD at each end. The timed advances follow
 * the story's fade, slide and wait lengths, so they have to agree with those durations.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import fr.quavovik.laser.scene2.HelpScene;
import fr.quavovik.laser.scene2.StoryScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rate prompt's OK: the store page opens and the prompt is closed for good; the story replayed from help, skipped, turned by taps or left to itself, returns to help at its end. */
@RunWith(RobolectricTestRunner.class)
public class StoryReplayTest {

    static void replay(Main main) {
        Host.tap(main, Host.find(Host.scene(main), "ReplayButton"));
        Host.advance(500);
        assertEquals(9, Settings.menuState);
        assertTrue(Host.scene(main) instanceof StoryScene);
        assertEquals("BlankScene", Host.hud(main).getClass().getSimpleName());
    }

    static void assertHelp(Main main) {
        Host.advance(200);
        assertEquals(8, Settings.menuState);
        assertTrue(Host.scene(main) instanceof HelpScene);
        assertEquals("HelpMenu", Host.hud(main).getClass().getSimpleName());
    }

    @Test
    public void rateThenReplayStory() {
        SharedPreferences prefs = MenuTest.prefs(5);
        Main main = Host.launch();
        // OK opens the store page through ACTION_VIEW and stores neverrate, the flag NeverRateTest
        // shows keeps the prompt away.
        MenuTest.rate(R.id.butOkRate);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=fr.quavovik.laser", store.getDataString());
        assertNull(Host.dialog());
        assertTrue(prefs.getBoolean("neverrate", false));

        Host.tap(main, Host.find(Host.scene(main), "InfoButton"));
        Host.advance(500);
        // skipped, it returns to help at once
        replay(main);
        Host.tap(main, Host.find(Host.scene(main), "SkipButton"));
        assertHelp(main);

        // turned by taps: the fade (2 s), seven slides of 3 s, then a tap on the last page
        replay(main);
        Host.advance(2000);
        // Each tap starts a turn at once, so each page needs only the 3 s slide. Pages run from 2
        // to 8 before the final tap.
        for (int page = 2; page <= 8; page++) {
            Host.tap(main, 360, 900);
            Host.advance(3000);
            assertEquals(page, FirstLaunchTest.page());
        }
        Host.tap(main, 360, 900);
        assertHelp(main);

        // on its own: the fade, then seven turns of 5 s wait and 3 s slide reach the last page
        replay(main);
        // The 2 s fade plus seven turns of 8 s each reaches page 8 at 58 s. The extra 1.5 s falls
        // inside the last page's 5 s wait, so the story scene is still up.
        Host.advance(2000 + 7 * 8000 + 1500);
        assertEquals(8, FirstLaunchTest.page());
        assertTrue(Host.scene(main) instanceof StoryScene);
        // 5 s on the last page, then help again
        Host.advance(5000);
        assertHelp(main);
        // Back from help returns to the main menu, checked in full by assertMenu.
        main.onBackPressed();
        Host.advance(500);
        MenuTest.assertMenu(main);
    }
}

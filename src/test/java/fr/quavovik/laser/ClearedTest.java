/*
 * Stores 3 under currentLvlCampB1 so the first sector opens at its level 3, wins it with two taps,
 * and checks what the win writes. Time and moves go under keys built from the level's cache key;
 * progress goes under lvlCamp and currentLvlCamp with the sector's suffix. Then the cleared
 * screen's next, retry and start buttons are tried in turn.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.quavovik.laser.scene2.LevelClearedScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A win stores progress, time and moves and shows the cleared screen; its next (into the next sector), retry and back. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "fr.quavovik.laser")
public class ClearedTest {

    /**
     * Taps the first sprite of that type on the current scene, then gives the change of scene half
     * a second.
     */
    static void button(Main main, String type) {
        Host.tap(main, Host.find(Host.scene(main), type));
        Host.advance(500);
    }

    @Test
    public void winStoresAndButtonsGoOn() {
        Main main = Host.later("currentLvlCampB1", 3);
        Host.tap(main, Host.find(Host.scene(main), "PlayButton"));
        Host.tap(main, Host.find(Host.scene(main), "SectorHeader"));
        Host.advance(500);
        assertEquals("7G-3", Settings.cacheKey);
        Host.advance(1000);
        Play.tap(main, 6, 3, 1500);
        Play.tap(main, 6, 3, 500);
        // the timer ran on the looper's clock (app classes instrumented) from the load to the win
        Host.advance(2000);
        long time = Settings.elapsedMillis;
        // The bounds are loose because the win falls somewhere inside the advances. The stored
        // time must match exactly the elapsedMillis read here.
        assertTrue(time >= 2500 && time < 4500);
        assertEquals(2, Settings.menuState);
        assertTrue(Host.scene(main) instanceof LevelClearedScene);
        assertEquals(3, Host.prefs().getInt("lvlCampB1", 0));
        assertEquals(3, Host.prefs().getInt("currentLvlCampB1", 0));
        assertEquals(time, Host.prefs().getLong("time7G-3", 0));
        assertEquals(2, Host.prefs().getInt("moves7G-3", 0));

        // next past the sector's last level: the next sector's first level
        button(main, "LevelClearedNextButton");
        assertEquals("KP-1", Settings.cacheKey);
        assertEquals(1, Settings.menuState);
        for (int i = 0; i < 5; i++) {
            Play.tap(main, 2, 1, 1500);
        }
        Host.advance(1500);
        assertEquals(2, Settings.menuState);
        // The next sector's progress and moves use its own keys: lvlCampB16 and moves plus KP-1,
        // counting the five taps.
        assertEquals(1, Host.prefs().getInt("lvlCampB16", 0));
        assertEquals(5, Host.prefs().getInt("moves" + "KP-1", 0));

        button(main, "LevelClearedRetryButton");
        assertEquals("KP-1", Settings.cacheKey);
        // Retry reloads KP-1 and leaves currentLvlCampB16 at 1.
        assertEquals(1, Host.prefs().getInt("currentLvlCampB16", 0));
        for (int i = 0; i < 5; i++) {
            Play.tap(main, 2, 1, 1500);
        }
        Host.advance(1500);
        assertEquals(2, Settings.menuState);
        // Start on the cleared screen goes to the level list, state 7.
        button(main, "StartButton");
        assertEquals(7, Settings.menuState);
    }
}

/*
 * Exercises the options screen from a later launch with an InAppBillingService that offers
 * nothing. Each toggle is tapped by its field name and checked in both the live state it drives
 * (music tracks, SoundEffects, Settings flags) and the stored preference. The editor size area is
 * then cycled through 16, 8 and 12 and its label checked by width, and finally Start returns to
 * the main menu.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.android.vending.billing.InAppBillingService;

import fr.quavovik.laser.audio.MusicPlayer;
import fr.quavovik.laser.audio.SoundEffects;
import fr.quavovik.laser.scene2.MainMenuScene;
import fr.quavovik.laser.scene2.OptionsScene;

import org.andengine.c.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The options' toggles act and persist, the editor size cycles with its label, back to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    /**
     * Counts the MusicPlayer.players entries whose j() returns true. The count is 1 at launch and
     * 0 after music is turned off.
     */
    private static int playing() {
        int n = 0;
        for (org.andengine.a.b.a_2 track : MusicPlayer.players) {
            n += track.j() ? 1 : 0;
        }
        return n;
    }

    /**
     * Taps the entity held in the named field of the current scene. The name must match the field
     * exactly.
     */
    private static void tap(Main main, String toggle) {
        Host.tap(main, (a_2) Host.field(Host.scene(main), toggle));
    }

    @Test
    public void togglesActAndPersist() {
        SharedPreferences prefs = Host.prefs();
        Main main = Later.launch(new InAppBillingService());
        assertEquals(1, playing());
        Host.tap(main, Host.find(Host.scene(main), "OptionsButton"));
        Host.advance(500);
        assertEquals(10, Settings.menuState);
        assertTrue(Host.scene(main) instanceof OptionsScene);

        // Turning music off both changes the track count and stores false, and it swaps which of
        // the on and off toggles is visible. The same field tapped again turns music back on.
        tap(main, "firstRowOnToggle");
        assertEquals(0, playing());
        assertFalse(prefs.getBoolean("music", true));
        assertFalse(Later.visible(Host.field(Host.scene(main), "firstRowOnToggle")));
        assertTrue(Later.visible(Host.field(Host.scene(main), "firstRowOffToggle")));
        tap(main, "firstRowOnToggle");
        assertEquals(1, playing());
        assertTrue(prefs.getBoolean("music", false));

        // Sound and trail are only checked off. sciDead starts false and is toggled twice to show
        // it stores true and then false again.
        tap(main, "secondRowOnToggle");
        assertFalse(SoundEffects.enabled);
        assertFalse(prefs.getBoolean("sound", true));
        tap(main, "thirdRowOnToggle");
        assertFalse(Settings.trailOn);
        assertFalse(prefs.getBoolean("trail", true));
        tap(main, "fourthRowOnToggle");
        assertTrue(Settings.sciDead);
        assertTrue(prefs.getBoolean("sciDead", false));
        tap(main, "fourthRowOnToggle");
        assertFalse(prefs.getBoolean("sciDead", true));

        // the size label is rebuilt at each step; "8x8" is three fifths as wide as "12x12" and "16x16"
        a_2 first = (a_2) Host.field(Host.scene(main), "editorSizeLabel");
        // Reference width taken before any tap. The labels for 16 and 12 must match it and the one
        // for 8 must be 0.6 of it, within 0.01.
        float width = ((org.andengine.c.d.a) first).c();
        for (int size : new int[] {16, 8, 12}) {
            Host.tap(main, Host.find(Host.scene(main), "EditorSizeArea"));
            assertEquals(size, prefs.getInt("editorSize", 0));
            a_2 label = (a_2) Host.field(Host.scene(main), "editorSizeLabel");
            // Each tap builds a new label object rather than changing the old one's text.
            assertNotSame(first, label);
            assertEquals(size == 8 ? 0.6f : 1f, ((org.andengine.c.d.a) label).c() / width, 0.01f);
        }

        Host.tap(main, Host.find(Host.scene(main), "StartButton"));
        Host.advance(500);
        assertEquals(0, Settings.menuState);
        assertTrue(Host.scene(main) instanceof MainMenuScene);
    }
}

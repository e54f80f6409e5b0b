/*
 * Drives one campaign level's HUD through Robolectric, starting from a launch with progress stored
 * for two sectors and the Play and sector taps that open a level. It then times the hint text and
 * taps the restart, previous and next buttons, which it finds by field name through reflection.
 * Settings.cacheKey names the loaded level after every step, so each assertion depends on the one
 * before it and the order of taps matters. The locked level and the step back into the previous
 * sector show that progress kept in preferences limits how far navigation goes.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;

import fr.quavovik.laser.scene.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The campaign HUD's tutorial hints, restart, previous and next (across sectors, locked beyond progress). */
@RunWith(RobolectricTestRunner.class)
public class HudTest {

    /**
     * Looks up the button by field name on the GameScene singleton, so a renamed field fails here
     * with a reflection error rather than an assertion. The 500 ms advance lets the level swap
     * finish before the caller reads Settings.
     */
    static void hud(Main main, String button) {
        Host.tap(main, (org.andengine.c.a_2) Host.field(GameScene.getInstance(), button));
        Host.advance(500);
    }

    @Test
    public void hintsRestartPreviousNext() {
        // Key and value pairs: progress 3 under lvlCampB1 and 1 under lvlCampB16. The final prev
        // checks read the first of these back.
        Main main = Host.later("lvlCampB1", 3, "lvlCampB16", 1);
        Host.tap(main, Host.find(Host.scene(main), "PlayButton"));
        Host.tap(main, Host.find(Host.scene(main), "SectorHeader"));
        Host.advance(500);
        assertEquals("7G-1", Settings.cacheKey);

        // help1's three lines, the second after 3 s, the third 5 s later, then no more
        GameScene hud = GameScene.getInstance();
        Object line1 = Host.field(hud, "helpText");
        assertNotNull(line1);
        Host.advance(3000);
        Object line2 = Host.field(hud, "helpText");
        assertNotSame(line1, line2);
        Host.advance(5000);
        Object line3 = Host.field(hud, "helpText");
        assertNotSame(line2, line3);
        // Six seconds is well past when a fourth line would have come, so getting the same object
        // back shows the hints stopped after three.
        Host.advance(6000);
        assertSame(line3, Host.field(hud, "helpText"));

        // restart puts the opened iris back
        Play.tap(main, 3, 1, 1500);
        assertEquals('r', Play.at(3, 6).type);
        hud(main, "restartButton");
        assertEquals('q', Play.at(3, 6).type);
        assertEquals(0, Settings.lastLevel);

        // previous at the first level of the first sector stays
        hud(main, "prevButton");
        assertEquals("7G-1", Settings.cacheKey);
        hud(main, "nextButton");
        assertEquals("7G-2", Settings.cacheKey);
        // Two more nexts go through 7G-3 and cross into the KP sector, which the check below
        // identifies as gameMode 16.
        hud(main, "nextButton");
        hud(main, "nextButton");
        assertEquals("KP-1", Settings.cacheKey);
        assertEquals(16, Settings.gameMode);
        hud(main, "nextButton");
        assertEquals("KP-2", Settings.cacheKey);

        // KP-3 is beyond progress + 1: dialog 12 (no Facebook session), and no takes the level back
        hud(main, "nextButton");
        Dialog d = Host.dialog();
        assertNotNull(d);
        assertEquals("KP-2", Settings.cacheKey);
        d.findViewById(R.id.butNoCofb).performClick();
        Host.advance(200);
        assertNull(Host.dialog());
        // The level stays at 2, the one that remained loaded while the dialog was up.
        assertEquals(2, hud.level);

        hud(main, "prevButton");
        assertEquals("KP-1", Settings.cacheKey);
        // before the sector's first level: the previous sector at its progress + 1
        hud(main, "prevButton");
        assertEquals("7G-3", Settings.cacheKey);
        assertEquals(3, Host.prefs().getInt("currentLvlCampB1", 0));
    }
}

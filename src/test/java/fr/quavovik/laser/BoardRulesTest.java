/*
 * Builds tiny boards from row strings and opens each on the game scene the way the campaign opens
 * a level. It then taps cells and reads back the inner six by six cells as one string to compare
 * with the expected layout. Side effects on Settings are checked next to the cells: last level,
 * campaign total, lowQualityMode and menu state.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.LevelClearedScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The board rules, on small 8x8 boards (walls around six rows of six cells, '.' empty) loaded as the campaign
 * loads a level, played by taps on the render view: each board's cells after the taps.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {

    /**
     * Each row gets a 'u' wall at both ends, with a full wall row above and below and '.' turned
     * into '0'. Six rows of six give the 64 cells of the 8x8 grid; rows of any other count or
     * length would give a grid of the wrong size.
     */
    static void load(String... rows) {
        StringBuilder cells = new StringBuilder("uuuuuuuu");
        for (String row : rows) {
            cells.append('u').append(row.replace('.', '0')).append('u');
        }
        cells.append("uuuuuuuu");
        LevelGrid grid = new LevelGrid(GameScene.getInstance(), false);
        grid.setup(8, 8, "rules", "");
        grid.loadLevel(new StringPair("rules", cells.toString()));
        // The grid is set up and loaded under the name "rules" before the scene opens it. The
        // half-second advance lets the opening finish before the first tap.
        GameScene.getInstance().openBoard(grid);
        Host.advance(500);
    }

    /**
     * Keeps rows 1 to 6 and, of each, columns 1 to 6, so the walls are dropped. It joins the rows
     * with single spaces and turns '0' back into '.', so an untouched board reads exactly like its
     * load arguments.
     */
    static String inner() {
        String[] all = Play.cells().split("\n");
        StringBuilder s = new StringBuilder();
        for (int r = 1; r <= 6; r++) {
            s.append(all[r], 1, 7).append(r < 6 ? " " : "");
        }
        return s.toString().replace('0', '.');
    }

    /**
     * Rows and columns count in the full 8x8 grid, so 1 to 6 address the inner cells and match
     * positions in the load strings. Each tap passes the same 1500 to Play.tap.
     */
    static void taps(Main main, int row, int col, int n) {
        for (int i = 0; i < n; i++) {
            Play.tap(main, row, col, 1500);
        }
    }

    @Test
    public void rules() {
        Main main = Host.later();
        // Opening the campaign's first sector puts a game scene in place before load swaps the
        // test boards onto it.
        Host.tap(main, Host.find(Host.scene(main), "PlayButton"));
        Host.tap(main, Host.find(Host.scene(main), "SectorHeader"));
        Host.advance(500);

        // mirrors: pushed from behind (free cell), two opposite ones make a double mirror, which is pushed like a
        // block; a mirror deflects a shot onto a brick, which cracks, breaks to rubble, then lets shots pass
        load("7.....", "...e.h", "e.....", "......", "g.....", "...5..");
        taps(main, 1, 1, 4);
        taps(main, 6, 4, 3);
        assertEquals("7..... ...e.F ...... ...... ...... t..5..", inner());
        assertEquals(7, Settings.lastLevel);
        assertEquals(3, Settings.campaignTotal);

        // blocks: pushed into free cells until blocked; one pushed onto a scientist kills it and takes its cell
        load("Au....", "n.....", "......", "..n...", "......", "5.5...");
        taps(main, 6, 1, 1);
        taps(main, 6, 3, 4);
        assertEquals("nun... ...... ...... ...... ...... 5.5...", inner());

        // tracks pass shots along their axis and break across it; a gate lets one shot through and closes; a rotator
        // lets through the shots of its axis and turns to the other
        load("...h..", "......", "6.oy.h", ".k.j..", "......", "...5..");
        taps(main, 6, 4, 2);
        assertEquals('i', Play.at(1, 4).type);
        taps(main, 3, 1, 2);
        taps(main, 6, 4, 1);
        assertEquals("...F.. ...... 6.Ez.i .k.j.. ...... ...5..", inner());
        load("......", "......", "......", "......", ".k....", ".5....");
        taps(main, 6, 2, 2);
        assertEquals("...... ...... ...... ...... .m.... .5....", inner());

        // a bomb fires four shots (a pod turret turns, a bomb is spent, a brick cracks, a tank breaks) and stays
        // armed; the turned turret fires its new way; a spent bomb does not fire
        load("..1.h.", "......", "8.v.v.", "......", "..h...", "......");
        taps(main, 3, 3, 1);
        assertEquals("..2.h. ...... c.v.w. ...... ..i... ......", inner());
        taps(main, 1, 3, 1);
        taps(main, 3, 5, 1);
        assertEquals("..2.i. ...... c.v.w. ...... ..i... ......", inner());
        assertEquals(2, Settings.lastLevel);

        // teleporters: a shot that comes back into a teleporter the same way sets the alarm
        load("......", "......", "6x.x.x", "......", "......", "......");
        // The flag is false before the shot, so true afterwards can only come from that tap.
        assertFalse(Settings.lowQualityMode);
        taps(main, 3, 1, 1);
        assertTrue(Settings.lowQualityMode);

        // scientists walk from cell to cell (now and then waiting 4 to 7 s)
        load("......", "......", "..A...", "......", "......", "......");
        // Waits up to 30 s in one-second steps and stops as soon as the cell changes, since the
        // pauses between moves vary.
        for (int i = 0; i < 30 && Play.at(3, 3).type == 'A'; i++) {
            Host.advance(1000);
        }
        assertEquals('0', Play.at(3, 3).type);
        // Exactly one 'A' left means the scientist moved, rather than vanishing or being copied.
        assertEquals(1, inner().replaceAll("[^A]", "").length());

        // scientists: a shot passes one while the option is off, and kills it (and stops) while it is on
        load("......", ".u....", "6Ah...", ".u....", "......", "......");
        Settings.sciDead = false;
        taps(main, 3, 1, 1);
        assertEquals("...... .u.... 6Ai... .u.... ...... ......", inner());
        Settings.sciDead = true;
        taps(main, 3, 1, 1);
        assertEquals("...... .u.... 6.i... .u.... ...... ......", inner());
        taps(main, 3, 1, 1);
        assertEquals('F', Play.at(3, 3).type);
        // sciDead is a static setting, so it is set back to false here for the boards that follow.
        Settings.sciDead = false;

        // acid: moves into a free cell, destroys a brick with itself, destroys an iris and counts it as done; the
        // last iris closed wins
        load(".....q", "6.p.h.", ".....p", "q.....", "......", "5....5");
        taps(main, 2, 1, 2);
        taps(main, 6, 6, 2);
        assertEquals("...... 6..... ...... q..... ...... 5....5", inner());
        assertEquals(1, GameScene.board.mirrors.size());
        taps(main, 6, 1, 1);
        // Menu state 1 means an iris is still open. After the last one closes and 1.5 s pass, the
        // state becomes 2 and the cleared scene shows.
        assertEquals(1, Settings.menuState);
        taps(main, 6, 1, 1);
        assertTrue(Play.at(4, 1).sprite.r());
        Host.advance(1500);
        assertEquals(2, Settings.menuState);
        assertTrue(Host.scene(main) instanceof LevelClearedScene);
    }
}

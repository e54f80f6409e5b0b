/*
 * Plays the community flow against the score server. Another account, registered by direct
 * requests, uploads twelve copies of a level that two shots win. The main account then pages,
 * filters, sorts, plays, wins and rates them through the UI. LevelList.entries holds the current
 * page of cards and selectedIndex the chosen one, while Settings.menuState tells the screen: 5
 * list, 1 playing, 6 win. ScoreServer's status and stop/start drive the failure banners at the
 * end.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import example.scoreserver.ScoreServer;
import fr.quavovik.laser.network.SecureHttpClient;
import fr.quavovik.laser.scene2.FilterScene;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.LevelList;
import fr.quavovik.laser.scene2.LevelWinScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.a_2;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The community list (pages, filter and sort), playing, winning and rating a level; the server's failures. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /** 8x8: a tank facing east (row 2, column 1) and an iris; two shots win. */
    static final String LEVEL = "uuuuuuuu" + "u000000u" + "u60000qu" + "u000000u" + "u000000u" + "u000000u" + "u000000u" + "uuuuuuuu";

    /** A request of another player, straight to the server. */
    static String post(String name, String... fields) throws Exception {
        // Each name becomes a .php endpoint, and fields are read as name/value pairs, so an odd
        // count throws on the last name. The body comes back as text; for register it is split on
        // '+' into an id and a token.
        HttpPost post = new HttpPost("https://api.game.example/" + name + ".php");
        List<NameValuePair> form = new ArrayList<>();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(new BasicNameValuePair(fields[i], fields[i + 1]));
        }
        post.setEntity(new UrlEncodedFormEntity(form));
        return EntityUtils.toString(new SecureHttpClient(RuntimeEnvironment.getApplication()).execute(post).getEntity());
    }

    /** A finger drawn slowly up (dy < 0) or down the list, then lifted. */
    static void scroll(Main main, float dy) {
        // Draws up start at y 1200 and draws down at 300. Ten moves 50 ms apart cover dy evenly,
        // e.g. dy -800 runs 1120, 1040, ..., 400, and the 200 ms pause before lifting keeps the
        // draw slow.
        float y = dy < 0 ? 1200 : 300;
        Host.touch(main, MotionEvent.ACTION_DOWN, 360, y);
        for (int i = 1; i <= 10; i++) {
            Host.advance(50);
            Host.touch(main, MotionEvent.ACTION_MOVE, 360, y + dy * i / 10);
        }
        Host.advance(200);
        Host.touch(main, MotionEvent.ACTION_UP, 360, y + dy);
        Host.advance(1000);
    }

    static String name(int index) {
        return LevelList.entries.get(index).level.authorName;
    }

    /**
     * Aims at the centre of the cell, using the board's own column and row to screen conversions.
     * It then waits 2 s for the shot to play out.
     */
    static void tapCell(Main main, int row, int col) {
        LevelGrid board = GameScene.board;
        Host.tap(main, board.cellToX(col) + board.cellWidth / 2, board.rowToY(row) + board.cellHeight / 2);
        Host.advance(2000);
    }

    /**
     * The sprite to tap is held in a named field of the scene object and is read by reflection.
     */
    static void tapField(Main main, Object owner, String name) {
        Host.tap(main, (a_2) Host.field(owner, name));
    }

    @Test
    public void listPagesFiltersPlaysWinsAndRates() throws Exception {
        Main main = Host.later();
        SharedPreferences prefs = Host.prefs();
        String[] other = post("register").split("\\+");
        // Twelve uploads give a newest page of ten (level12 down to level3) and an older page of
        // two (level2 and level1).
        for (int i = 1; i <= 12; i++) {
            post("savelevel", "idgen", other[0], "token", other[1], "name", "level" + i, "data", LEVEL, "time", "5000", "shots", "2");
        }
        Host.advance(2000);

        // the newest page; drawn to its end, the older page; drawn back to its top, the newer one
        Host.tap(main, Host.find(Host.scene(main), "CommunityButton"));
        Host.until(() -> LevelList.entries.size() == 10);
        assertEquals(5, Settings.menuState);
        assertEquals("level12", name(0));
        for (int i = 0; i < 3; i++) {
            scroll(main, -800);
        }
        Host.until(() -> LevelList.entries.size() == 2);
        assertEquals("level2", name(0));
        scroll(main, 800);
        Host.until(() -> LevelList.entries.size() == 10);
        // Back on the newer page, the selection is at level3, the oldest card of that page and the
        // one nearest the page left.
        assertEquals("level3", name(LevelList.selectedIndex));

        // filter screen: changes are stored, back restores the list's query
        Host.tap(main, Host.find(Host.hud(main), "MenuButton"));
        FilterScene filter = FilterScene.getInstance();
        tapField(main, filter, "modeThreeOff");
        tapField(main, filter, "ruleIOn");
        assertEquals("3", prefs.getString("sort", null));
        assertFalse(prefs.getBoolean("easy", true));
        main.onBackPressed();
        Host.advance(1000);
        assertEquals("1", Settings.sortKey);
        assertTrue(Settings.easyMode);
        assertEquals("LevelInfoScene", Host.hud(main).getClass().getSimpleName());
        // the list is shown again: a tap on a card selects it
        Host.tap(main, LevelList.entries.get(8));
        assertEquals(8, LevelList.selectedIndex);
        Host.tap(main, LevelList.entries.get(9));
        assertEquals(9, LevelList.selectedIndex);

        // the selected card opens its level; two shots win (the second reports the try); the rate screen
        Host.tap(main, Host.find(Host.hud(main), "HistoryButton"));
        Host.advance(2000);
        assertEquals(1, Settings.menuState);
        assertEquals("level3", GameScene.board.levelName);
        // The id is read before the win so that the rate key checked later refers to this card's
        // level.
        String id = LevelList.entries.get(LevelList.selectedIndex).level.id;
        tapCell(main, 2, 1);
        tapCell(main, 2, 1);
        Host.advance(2000);
        assertEquals(6, Settings.menuState);
        assertEquals("LevelWinScene", Host.scene(main).getClass().getSimpleName());

        // four stars, back: the rate is saved and sent; the list comes back on the next page (the card was the last)
        tapField(main, LevelWinScene.getInstance(), "starFour");
        tapField(main, LevelWinScene.getInstance(), "statsPanel");
        Host.until(() -> prefs.getInt("rate" + id, 0) == 4);
        Host.until(() -> LevelList.entries.size() == 2);
        assertEquals(5, Settings.menuState);

        // sorted by plays, applied: the level tried comes first, with its rating
        Host.tap(main, Host.find(Host.hud(main), "MenuButton"));
        tapField(main, filter, "modeTwoOff");
        tapField(main, filter, "resetSprite");
        Host.until(() -> LevelList.entries.size() == 10);
        assertEquals("2", Settings.sortKey);
        assertEquals("level3", name(0));
        assertEquals(4f, LevelList.entries.get(0).level.ratio, 0f);
        assertFalse(LevelList.entries.get(0).level.isNew);
        Host.tap(main, LevelList.entries.get(2));
        assertEquals(2, LevelList.selectedIndex);
        Host.tap(main, LevelList.entries.get(1));
        assertEquals(1, LevelList.selectedIndex);

        // opened and left by back: the list again
        Host.tap(main, Host.find(Host.hud(main), "HistoryButton"));
        Host.advance(2000);
        assertEquals(1, Settings.menuState);
        main.onBackPressed();
        Host.advance(3000);
        assertEquals(5, Settings.menuState);
        assertEquals("LevelList", Host.scene(main).getClass().getSimpleName());
        assertEquals(10, LevelList.entries.size());
        assertEquals(1, LevelList.selectedIndex);

        // won, replayed from the win screen, the next level by the HUD's arrow, back: the answer goes to the level won
        Host.tap(main, Host.find(Host.hud(main), "HistoryButton"));
        Host.advance(2000);
        tapCell(main, 2, 1);
        tapCell(main, 2, 1);
        // Waits until LevelList's runnables list is not empty after the win, then captures
        // elapsedMillis; that time later shows as entry 1's difficulty.
        Host.until(() -> !((List<?>) Host.field(LevelList.getInstance(), "runnables")).isEmpty());
        long time = Settings.elapsedMillis;
        tapField(main, LevelWinScene.getInstance(), "continueButton");
        Host.advance(2000);
        Host.tap(main, Host.find(Host.hud(main), "NextLevelButton"));
        Host.advance(2000);
        assertEquals(2, LevelList.selectedIndex);
        main.onBackPressed();
        Host.advance(3000);
        assertFalse(LevelList.entries.get(1).level.isNew);
        // Entry 1, the level won, now carries the captured time and is no longer new. Entry 2,
        // only opened by the arrow, keeps the uploaded 5000 and stays new.
        assertEquals(time, LevelList.entries.get(1).level.difficulty);
        assertTrue(LevelList.entries.get(2).level.isNew);
        assertEquals(5000, LevelList.entries.get(2).level.difficulty);

        // a server in maintenance, then a server down: refresh shows their banners
        ScoreServer.status = 503;
        Host.tap(main, Host.find(Host.hud(main), "RefreshButton"));
        Host.until(() -> main.getString(R.string.maintenance).equals(Host.banner()));
        ScoreServer.status = 200;
        // The 6 s pause lets the maintenance banner run out before the next refresh.
        Host.advance(6000);
        ScoreServer.stop();
        Host.tap(main, Host.find(Host.hud(main), "RefreshButton"));
        Host.until(() -> main.getString(R.string.checkConnection).equals(Host.banner()));
        // The server is started again so that it is running for the steps that follow.
        ScoreServer.start();

        // back from the list goes to the main menu, the applied sort kept
        main.onBackPressed();
        Host.advance(1000);
        assertEquals(0, Settings.menuState);
        assertEquals("2", Settings.sortKey);
    }
}

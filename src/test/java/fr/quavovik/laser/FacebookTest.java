/*
 * Runs the Facebook path end to end. Session.setAccount gives the login a user and two friends, a
 * friend's score is posted to the score server, and then a locked level's dialog logs in and
 * unlocks it. After that, a cleared level's list ranks the friend and the player. hud taps a
 * GameScene HUD field read by reflection, tapCell taps a board cell by row and column, and shown
 * flattens the friends list adapter into one string for the waits to compare. Answers arrive from
 * request threads, so Host.until polls instead of using a fixed advance.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.Session;

import fr.quavovik.laser.scene.GameScene;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A locked level unlocked once by a Facebook login; the friends' scores on the board and the cleared screen. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    static void hud(Main main, String button) {
        // The button is a private field of GameScene.getInstance(), read by name through
        // Host.field. The 500 ms lets the level change run.
        Host.tap(main, (org.andengine.c.a_2) Host.field(GameScene.getInstance(), button));
        Host.advance(500);
    }

    static void tapCell(Main main, int row, int col) {
        LevelGrid b = fr.quavovik.laser.scene2.GameScene.board;
        // Adds half a cell's width and height to the cell's corner so the tap lands mid-cell.
        // cellToX takes the column and rowToY the row.
        Host.tap(main, b.cellToX(col) + b.cellWidth / 2, b.rowToY(row) + b.cellHeight / 2);
        Host.advance(2000);
    }

    /** The friends' scores shown: name, score and rank of each, or "hidden". */
    static String shown() {
        // An invisible list yields "hidden" instead of an empty string, so a wait on a ranked
        // string can never pass while the list is off screen.
        if (Main.friendsListLayout.getVisibility() != View.VISIBLE) {
            return "hidden";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < Main.friendsListView.getAdapter().getCount(); i++) {
            View item = Main.friendsListView.getAdapter().getView(i, null, Main.friendsListView);
            // Each row adds name, score and position, with spaces between and a semicolon after
            // position. For example, Ann with 3 shots ranked first gives "Ann 3 1;".
            for (int id : new int[] {R.id.txtName, R.id.txtScore, R.id.txtPosition}) {
                s.append(((TextView) item.findViewById(id)).getText()).append(id == R.id.txtPosition ? ";" : " ");
            }
        }
        return s.toString();
    }

    @Test
    public void loginUnlocksOneLevelAndShowsFriendsScores() throws Exception {
        Session.setAccount("tokenMe", new JSONObject("{\"id\":\"200\",\"first_name\":\"Me\"}"),
                new JSONArray("[{\"id\":\"100\",\"first_name\":\"Ann\"},{\"id\":\"300\",\"first_name\":\"Bob\"}]"));
        // The two int prefs are written before launch, so the level progress used below comes from
        // them.
        Main main = Host.later("lvlCampB1", 3, "lvlCampB16", 0);
        SharedPreferences prefs = Host.prefs();
        // The wait on the confirmed pref keeps the login from starting before the post's answer
        // has been stored.
        CommunityTest.post("saveprogresso", "idfb", "100", "tokenfb", "tokenAnn", "namelvl", "KP-2", "time", "9000", "shots", "3");
        Host.until(() -> prefs.getBoolean("confirmed", false));

        // KP-1 (a sector beyond the first); KP-2 is beyond progress + 1: dialog 12, whose button logs in
        Host.tap(main, Host.find(Host.scene(main), "PlayButton"));
        Host.tap(main, Host.find(Host.scene(main), "SectorHeader"));
        Host.advance(500);
        // Three nextButton taps bring the game to KP-1. The fourth, onto KP-2, is refused with
        // dialog 12.
        for (int i = 0; i < 3; i++) {
            hud(main, "nextButton");
        }
        assertEquals("KP-1", Settings.cacheKey);
        hud(main, "nextButton");
        assertEquals(Integer.valueOf(12), shadowOf(main).getLastShownDialogId());
        Host.dialog().findViewById(R.id.butYesCofb).performClick();
        Host.advance(500);

        // the login unlocks KP-2 once, fetches me and the friends, connects and sends them; a friend's score shows
        Host.until(() -> Main.loggedIn && "Ann 3 1;".equals(shown()));
        assertEquals("KP-2", Settings.cacheKey);
        assertTrue(prefs.getBoolean("fbloginunlocked", false));
        assertEquals("Me", Main.currentUser.getFirstName());
        assertEquals(2, Main.friends.size());

        // KP-3 is locked too: with the session open, dialog 13; no share app here, so OK closes it and steps back
        hud(main, "nextButton");
        assertEquals(Integer.valueOf(13), shadowOf(main).getLastShownDialogId());
        ((AlertDialog) Host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.advance(500);
        assertNull(Host.dialog());
        // Level 2 and the KP-2 key show that the refused step left the game where it was.
        assertEquals(2, GameScene.getInstance().level);
        assertEquals("KP-2", Settings.cacheKey);

        // KP-2 cleared in four shots: the cleared screen ranks the friend and the player
        tapCell(main, 1, 6);
        tapCell(main, 1, 6);
        tapCell(main, 6, 6);
        tapCell(main, 6, 6);
        Host.until(() -> Settings.menuState == 2 && "Ann 3 1;Me 4 2;".equals(shown()));

        // a row's texts sit 50 units down, its score 16 units under its name
        View row = Main.friendsListView.getAdapter().getView(0, null, Main.friendsListView);
        // Margins are unit counts times Settings.unitSize cast to int, so the expected values go
        // through the same cast.
        assertEquals((int) (50 * Settings.unitSize), ((ViewGroup.MarginLayoutParams) row.findViewById(R.id.layoutTxt).getLayoutParams()).topMargin);
        assertEquals((int) (16 * Settings.unitSize), ((ViewGroup.MarginLayoutParams) row.findViewById(R.id.txtScore).getLayoutParams()).topMargin);
    }
}

/*
 * Clears a campaign level, then presses share three times under different Facebook conditions. The
 * level 9T-2 is reached by storing progress 2 under currentLvlCampB2 and tapping the third
 * SectorHeader; a drag and two shots beat it. With no session, and with a session but no app,
 * share starts an ACTION_CHOOSER around an ACTION_SEND text, which assertShared checks. Once
 * FacebookDialog reports the app as installed, the next share is a platform activity intent that
 * carries the description.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.vending.billing.InAppBillingService;
import com.facebook.Session;
import com.facebook.widget.FacebookDialog;

import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.LevelClearedScene;
import fr.quavovik.laser.sprite.SectorHeader;

import org.andengine.c.a_2;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Share on the level-cleared screen, without the Facebook app: an ACTION_SEND chooser with the description; with it, its share. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareSendsTheDescription() throws Exception {
        // the tutorial's level-cleared screen has no share button: 9T-2, the third sector's second level
        Main main = Later.launch(new InAppBillingService(), "currentLvlCampB2", 2);
        Host.tap(main, Host.find(Host.scene(main), "PlayButton"));
        a_2 sectors = (a_2) Host.scene(main);
        // Counts only SectorHeader children. n++ == 2 is true for the third one, since the first
        // two leave n at 1 and 2. The loop goes on after the tap, but no later header can match.
        for (int i = 0, n = 0; i < sectors.E(); i++) {
            if (sectors.c(i) instanceof SectorHeader && n++ == 2) {
                Host.tap(main, (a_2) sectors.c(i));
            }
        }
        Host.advance(500);
        // the tank slides from column 1 to column 4, then two shots open the iris
        LevelGrid board = GameScene.board;
        // getItemAt takes the column first, so this is row 6, column 1, the same cell Play.at(6,
        // 1) would read.
        Host.drag(main, board.getItemAt(1, 6).overlaySprite, 3 * board.cellWidth, 0);
        // The centre of row 6, column 4, where the tank sits after the drag.
        float x = board.cellToX(4) + board.cellWidth / 2, y = board.rowToY(6) + board.cellHeight / 2;
        Host.tap(main, x, y);
        Host.advance(1500);
        Host.tap(main, x, y);
        // Three seconds covers the second shot and the switch to the level-cleared scene.
        Host.advance(3000);
        assertTrue(Host.scene(main) instanceof LevelClearedScene);

        Host.tap(main, Host.find(Host.scene(main), "LevelClearedShareButton"));
        assertShared(main);

        // signed in with Facebook, but without its app: the share dialog cannot be presented
        Session.setAccount("token", new JSONObject().put("id", "7").put("first_name", "Ann"), new JSONArray());
        Main.loginButton.performClick();
        Host.advance(1000);
        assertTrue(Session.getActiveSession().isOpened());
        Host.tap(main, Host.find(Host.scene(main), "LevelClearedShareButton"));
        assertShared(main);

        // with the Facebook app, the share goes to it
        FacebookDialog.setAppInstalled(true);
        Host.tap(main, Host.find(Host.scene(main), "LevelClearedShareButton"));
        Intent app = shadowOf(main).getNextStartedActivity();
        assertEquals("com.facebook.platform.PLATFORM_ACTIVITY", app.getAction());
        assertTrue(app.getStringExtra("description").startsWith("I cleared 9T - 2 with a score of 2"));
    }

    private static void assertShared(Main main) {
        // getNextStartedActivity consumes the intent, so each call sees only the share it follows.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(main.getString(R.string.shareVictory), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The expected text uses Settings.elapsedMillis as m:ss.mmm, so 75250 ms gives 1:15.250.
        // Only the part up to the first newline is compared.
        long t = Settings.elapsedMillis;
        String text = String.format("I cleared 9T - 2 with a score of 2 in %d:%02d.%03d.", t / 60000, t / 1000 % 60, t % 1000);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).startsWith(text + "\n"));
    }
}

/*
 * Walks KP-2 and then KP-3 through every way the Facebook dialogs can end: No, a login, a failed
 * login with no account, and a share through the app answered with several results. login sets the
 * session account (or none) and presses dialog 12's login button. share presses dialog 13's OK,
 * then answers the activity it started with a result code and a completion gesture. After each
 * refusal the level number or cache key shows the game stepped back; only a login or a post
 * gesture moves it forward.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.facebook.Session;
import com.facebook.widget.FacebookDialog;

import fr.quavovik.laser.scene.GameScene;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A locked level unlocked through Facebook; whenever its dialogs close without an unlock, the level steps back. */
@RunWith(RobolectricTestRunner.class)
public class FacebookUnlockTest {

    private static void login(Main main, boolean account) throws Exception {
        // A null token makes the login fail, which the test uses for a logged-out player. The user
        // object is the same either way, and the friends list is empty.
        Session.setAccount(account ? "tokenMe" : null, new JSONObject("{\"id\":\"200\",\"first_name\":\"Me\"}"), new JSONArray());
        FacebookTest.hud(main, "nextButton");
        // The dialog id is checked before the click, so a tap that did not reach a locked level
        // fails here.
        assertEquals(Integer.valueOf(12), shadowOf(main).getLastShownDialogId());
        Host.dialog().findViewById(R.id.butYesCofb).performClick();
        Host.advance(500);
    }

    /** Dialog 13's share through the Facebook app, answered with this result and gesture. */
    private static void share(Main main, int result, String gesture) {
        FacebookTest.hud(main, "nextButton");
        assertEquals(Integer.valueOf(13), shadowOf(main).getLastShownDialogId());
        ((AlertDialog) Host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.advance(100);
        // The share starts an activity for a result, and its intent is passed back with the result
        // so the answer goes to that request.
        ShadowActivity.IntentForResult app = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(app.intent, result,
                new Intent().putExtra("com.facebook.platform.extra.COMPLETION_GESTURE", gesture));
        Host.advance(500);
    }

    @Test
    public void unlocksOnceAndStepsBackOtherwise() throws Exception {
        Main main = Host.later("lvlCampB1", 3, "lvlCampB16", 0);
        Host.tap(main, Host.find(Host.scene(main), "PlayButton"));
        Host.tap(main, Host.find(Host.scene(main), "SectorHeader"));
        Host.advance(500);
        for (int i = 0; i < 3; i++) {
            FacebookTest.hud(main, "nextButton");
        }
        assertEquals("KP-1", Settings.cacheKey);

        // KP-2 is locked: dialog 12's "No" steps back; shown again, its login unlocks KP-2
        FacebookTest.hud(main, "nextButton");
        // No steps back at once: level 1 is read with no advance after the click.
        Host.dialog().findViewById(R.id.butNoCofb).performClick();
        assertEquals(1, GameScene.getInstance().level);
        login(main, true);
        Host.until(() -> "KP-2".equals(Settings.cacheKey));
        assertTrue(Host.prefs().getBoolean("fbloginunlocked", false));

        // logged out, with no account: two failed logins on KP-3's dialog 12, then "previous" opens KP-1
        Main.loginButton.performClick();
        Host.advance(500);
        login(main, false);
        login(main, false);
        // Each failed login steps back to KP-2, so prevButton from there lands on KP-1.
        FacebookTest.hud(main, "prevButton");
        assertEquals("KP-1", Settings.cacheKey);

        // the Facebook app and an open session: on KP-3's dialog 13, another gesture, none or a failed share steps back, a "post" unlocks it
        FacebookDialog.setAppInstalled(true);
        Session.setAccount("tokenMe", new JSONObject("{\"id\":\"200\",\"first_name\":\"Me\"}"), new JSONArray());
        // With an account set, the login button opens a session again. nextButton then reaches
        // KP-2, unlocked earlier, with no dialog.
        Main.loginButton.performClick();
        Host.advance(500);
        FacebookTest.hud(main, "nextButton");
        assertEquals("KP-2", Settings.cacheKey);
        // A cancel gesture, no gesture and RESULT_CANCELED each keep level 2; only RESULT_OK with
        // the post gesture moves to KP-3.
        share(main, Activity.RESULT_OK, "cancel");
        assertEquals(2, GameScene.getInstance().level);
        share(main, Activity.RESULT_OK, null);
        assertEquals(2, GameScene.getInstance().level);
        share(main, Activity.RESULT_CANCELED, null);
        assertEquals(2, GameScene.getInstance().level);
        share(main, Activity.RESULT_OK, "post");
        assertEquals("KP-3", Settings.cacheKey);
    }
}

/*
 * Sets a nickname from the options screen. A Facebook account is registered with the SDK's Session
 * before launch, the server confirmation is awaited, and a second account is made to own Taken1. A
 * first tap without login only shows a banner; after the login button, the tap shows dialog 10
 * prefilled with Settings.pseudo. submit then types names the device rejects, one the server
 * rejects as taken, and one it saves, which is checked again by asking the server.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.facebook.Session;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The nickname (options, dialog 10): needs a Facebook session, checked here, then saved through the server. */
@RunWith(RobolectricTestRunner.class)
public class NicknameTest {

    /**
     * Waits 5 s first so the previous banner has gone and until cannot match a stale one. It then
     * fills the field, clicks OK, and waits for the banner with the expected string id.
     */
    static void submit(Main main, String nickname, int banner) {
        Host.advance(5000);
        Dialog d = Host.dialog();
        ((TextView) d.findViewById(R.id.editPseudo)).setText(nickname);
        d.findViewById(R.id.butPseudoOk).performClick();
        Host.until(() -> main.getString(banner).equals(Host.banner()));
    }

    @Test
    public void nicknameCheckedThenSavedThroughTheServer() throws Exception {
        Session.setAccount("tokenMe", new JSONObject("{\"id\":\"200\",\"first_name\":\"Me\"}"), new JSONArray("[]"));
        Main main = Host.later();
        SharedPreferences prefs = Host.prefs();
        Host.until(() -> prefs.getBoolean("confirmed", false));
        // Another account owns Taken1, so taken1 below must be refused even though its case
        // differs.
        CommunityTest.post("cpseudo", "idfb", "100", "tokenfb", "tokenAnn", "pseudo", "Taken1");

        // options: without a Facebook session, no dialog
        Host.tap(main, Host.find(Host.scene(main), "OptionsButton"));
        assertEquals(10, Settings.menuState);
        Host.tap(main, Host.find(Host.scene(main), "PseudoLoginArea"));
        assertEquals(main.getString(R.string.pseudoCoFB), Host.banner());

        Main.loginButton.performClick();
        Host.until(() -> Main.loggedIn);
        Host.tap(main, Host.find(Host.scene(main), "PseudoLoginArea"));
        assertEquals(Integer.valueOf(10), shadowOf(main).getLastShownDialogId());
        assertEquals(Settings.pseudo, ((TextView) Host.dialog().findViewById(R.id.editPseudo)).getText().toString());

        // checked on the device, the dialog stays
        submit(main, "Abc", R.string.pseudoTooShort);
        submit(main, "Abcdefghijklm", R.string.pseudoTooLong);
        submit(main, "1abcd", R.string.pseudoNotANum);
        // refused by the server: another player's nickname
        String before = Settings.pseudo;
        submit(main, "taken1", R.string.pseudoExists);
        assertEquals(before, Settings.pseudo);
        // saved: shown, and the server's account has it
        Host.advance(5000);
        Host.tap(main, Host.find(Host.scene(main), "PseudoLoginArea"));
        submit(main, "Laserman", R.string.pseudoSaved);
        Host.until(() -> "Laserman".equals(Settings.pseudo)); // set just after the banner, on the request's thread
        // connect with the stored idGen and token returns the account's nickname as the server now
        // holds it.
        assertEquals("Laserman", CommunityTest.post("connect", "idgen", Settings.idGen, "token", Settings.token));
    }
}

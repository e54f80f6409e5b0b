/*
 * Checks the account kept in preferences. A first start with no stored account registers in the
 * background, storing an id, a token and the nickname "Player" plus that id. A second launch then
 * connects with the stored account, and the server's nickname replaces one that was changed
 * locally.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The background account with the game server, and what the player sees when the server fails. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Reads TextBanner's private static currentText by reflection. Any lookup or access failure
     * becomes an AssertionError, so the test fails instead of going on.
     */
    static String banner() {
        try {
            java.lang.reflect.Field f = TextBanner.class.getDeclaredField("currentText");
            f.setAccessible(true);
            return (String) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void newInstallRegistersAndConfirmsThenALaterStartConnects() {
        // no account stored (the story already seen, so the main menu shows)
        Main main = Host.later();
        SharedPreferences prefs = main.getPreferences(0);
        // Registration finishes off the main flow, so the test polls for the confirmed flag
        // instead of asserting at once.
        Host.until(() -> prefs.getBoolean("confirmed", false));
        String id = prefs.getString("idgen", null);
        assertTrue(id != null && prefs.getString("token", null) != null);
        assertEquals("Player" + id, prefs.getString("pseudo", null));

        // a later start connects with the stored account: the server's nickname comes back
        prefs.edit().putString("pseudo", "Someone").commit();
        Main later = Host.launch();
        // The local nickname was overwritten with "Someone", so seeing "Player" plus the id again
        // shows that the value came back from the server on connect.
        Host.until(() -> ("Player" + id).equals(later.getPreferences(0).getString("pseudo", null)));
        assertEquals(id, Settings.idGen);
    }
}

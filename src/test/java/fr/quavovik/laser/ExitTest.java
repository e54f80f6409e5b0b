/*
 * Checks two end-of-session paths on a launched Main. Choosing never on the rate prompt closes the
 * prompt and stores neverrate. The exit dialog's negative button then leaves the menu in place,
 * and its positive button calls System.exit. The nested NoExit security manager turns that exit
 * into a SecurityException and keeps the status, so the VM running the test stays alive while the
 * status and the cleared billingHelper are checked.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rate prompt's never: the prompt is closed for good; the exit dialog from back and from the exit icon: no stays, yes exits the VM. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    /** Lets everything through but an exit, which it records and stops. */
    static class NoExit extends SecurityManager {
        /**
         * Null until checkExit runs; the test expects 0 in it after the positive button.
         */
        Integer status;

        /**
         * Every other permission check passes, so installing this manager changes nothing but
         * exit.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // The status is stored before the throw, because the throw unwinds out of System.exit
            // and the value would be lost otherwise.
            this.status = status;
            throw new SecurityException("exit");
        }
    }

    static AlertDialog exitDialog() {
        AlertDialog d = (AlertDialog) Host.dialog();
        // Comparing the message with R.string.dialogExit makes a different dialog showing last
        // fail here instead of at its buttons.
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.dialogExit), org.robolectric.Shadows.shadowOf(d).getMessage());
        return d;
    }

    @Test
    public void neverRateThenExit() {
        SharedPreferences prefs = MenuTest.prefs(3);
        Main main = Host.launch();
        MenuTest.rate(R.id.butNever);
        assertNull(Host.dialog());
        assertTrue(prefs.getBoolean("neverrate", false));
        assertTrue(Settings.neverRate);

        main.onBackPressed();
        Host.advance(100);
        exitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.advance(100);
        assertNull(Host.dialog());
        MenuTest.assertMenu(main);
        assertFalse(main.isFinishing());

        Host.tap(main, Host.find(Host.scene(main), "ExitButton"));
        AlertDialog exit = exitDialog();
        assertNotNull(Main.billingHelper);
        NoExit noExit = new NoExit();
        // Installed only around the click. The finally block always removes it, so later tests run
        // without it even if the click throws something else.
        System.setSecurityManager(noExit);
        try {
            exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Host.advance(100);
        } catch (SecurityException e) {
            // the VM's exit, stopped
        } finally {
            System.setSecurityManager(null);
        }
        // Status 0 shows exit was reached. billingHelper, non-null before the click, is null after
        // it, so the exit path clears it on the way.
        assertEquals(Integer.valueOf(0), noExit.status);
        assertNull(Main.billingHelper);
    }
}

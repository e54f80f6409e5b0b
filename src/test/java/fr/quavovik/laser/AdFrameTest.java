/*
 * Taps the ad frame on the HUD of a launch given a billing service, then answers its dialog both
 * ways. Yes starts a view intent for the game's store page and closes the dialog. No only closes
 * the dialog.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;

import org.andengine.c.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HUD's ad frame opens dialog 9; yes opens the store page, no closes it. */
@RunWith(RobolectricTestRunner.class)
public class AdFrameTest {

    @Test
    public void adFrameOpensTheStorePage() {
        Main main = Later.launch(new InAppBillingService());
        a_2 frame = Host.find(Host.hud(main), "DialogButton");
        Host.tap(main, frame);
        AlertDialog dialog = (AlertDialog) Host.dialog();
        assertEquals(main.getString(R.string.titleDialogAd), shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The advance lets the queued click work run before the started activity and the dialog
        // are checked.
        Host.advance(100);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("market://details?id=com.example.game", page.getDataString());
        assertNull(Host.dialog());

        Host.tap(main, frame);
        ((AlertDialog) Host.dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.advance(100);
        assertNull(Host.dialog());
        // getNextStartedActivity consumes the store intent recorded earlier, so null here means
        // the negative answer started nothing new.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

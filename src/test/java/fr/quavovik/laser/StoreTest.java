/*
 * Drives the store screen against an InAppBillingService whose getBuyIntent records each sku and
 * payload it is asked for. removeAds taps the button, answers the account picker with an account
 * name, and checks the request reached the service. offer makes the service return a pending
 * intent, and the result carries purchase data signed with a freshly generated key; own then lists
 * that purchase for the check button. After each step, assertAdsOnAfter checks the banner,
 * confirms ads are still on, and waits for the banner to clear.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.android.vending.billing.InAppBillingService;

import fr.quavovik.laser.scene2.StoreScene;

import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Remove ads through the account picker and the store's billing service (unpaid; sold but not verifiable, the
 * game holding no key), check the purchases (none; one that does not verify); ads stay on throughout.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Filled by the overriding getBuyIntent and emptied by removeAds, so each removal must be
     * asked for exactly once.
     */
    private final ArrayList<String> asked = new ArrayList<String>();
    private final InAppBillingService store = new InAppBillingService() {
        @Override
        public Bundle getBuyIntent(int version, String pkg, String sku, String type, String payload) {
            asked.add(sku + " " + payload);
            return super.getBuyIntent(version, pkg, sku, type, payload);
        }
    };

    /** Purchase data and its signature by a store key the game does not hold. */
    private static String[] signedPurchase() throws Exception {
        String data = "{\"orderId\":\"GPA.1\",\"productId\":\"removeads\",\"developerPayload\":\"player@example.com\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        // A new RSA key pair is made on each call. The signature matches the data, but it was made
        // with a key the game cannot hold, so verification must fail.
        signer.initSign(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate());
        signer.update(data.getBytes("UTF-8"));
        return new String[] {data, Base64.encodeToString(signer.sign(), Base64.NO_WRAP)};
    }

    private void removeAds(Main main) {
        Host.tap(main, Host.find(Host.scene(main), "StoreRemoveAdsButton"));
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // The picker must be started with this request code for receiveResult to return the
        // account to it.
        assertEquals(32652, picker.requestCode);
        // The account name given here becomes the payload that the service is asked with.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("authAccount", "player@example.com"));
        Host.advance(100);
        assertEquals("removeads player@example.com", asked.remove(0));
    }

    private static void assertAdsOnAfter(Main main, int bannerText) throws Exception {
        assertEquals(main.getString(bannerText), Host.banner());
        // firstRun staying true, together with the visible ad view and frame sprite, is what this
        // helper treats as ads still being on.
        assertTrue(Settings.firstRun);
        assertEquals(View.VISIBLE, Main.adView.getVisibility());
        assertTrue(Later.visible(Host.field(Host.hud(main), "frameSprite")));
        // Six seconds lets the banner time out, so the next step reads a fresh banner.
        Host.advance(6000);
        assertNull(Host.banner());
    }

    @Test
    public void purchasesFailAndAdsStay() throws Exception {
        Main main = Later.launch(store);
        Host.tap(main, Host.find(Host.scene(main), "ShopButton"));
        Host.advance(500);
        assertEquals(12, Settings.menuState);
        assertTrue(Host.scene(main) instanceof StoreScene);
        assertEquals(View.VISIBLE, Main.adView.getVisibility());

        // the store does not sell
        removeAds(main);
        // Without an offer, no intent sender is launched, and only the banner reports the failure.
        assertNull(shadowOf(main).getLastIntentSenderRequest());
        assertAdsOnAfter(main, R.string.buyPb);

        // the store sells, but the purchase cannot be verified
        store.offer(PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("purchase"),
                PendingIntent.FLAG_IMMUTABLE));
        removeAds(main);
        // The purchase flow is launched with this request code, and the result below is returned
        // under the same one.
        assertEquals(18475, shadowOf(main).getLastIntentSenderRequest().requestCode);
        String[] sold = signedPurchase();
        // RESPONSE_CODE 0 comes with the data and signature, so only the signature check can
        // reject the purchase here.
        shadowOf(main).callOnActivityResult(18475, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", sold[0]).putExtra("INAPP_DATA_SIGNATURE", sold[1]));
        assertAdsOnAfter(main, R.string.buyPb);

        // check: nothing owned, then an owned purchase that cannot be verified
        Host.tap(main, Host.find(Host.scene(main), "StoreCheckButton"));
        assertAdsOnAfter(main, R.string.buyCheck);
        store.own(sold[0], sold[1]);
        Host.tap(main, Host.find(Host.scene(main), "StoreCheckButton"));
        assertAdsOnAfter(main, R.string.buyPbCheck);
    }
}

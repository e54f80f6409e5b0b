package fr.quavovik.laser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.vending.billing.InAppBillingService;

import fr.quavovik.laser.scene2.MainMenuScene;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** The options, store, share and ad-frame tests' common steps: a later launch with the store's billing service bound. */
final class Later {

    private Later() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Main", Context.MODE_PRIVATE);
    }

    /** Main on a later launch (main menu, no rate prompt), these int prefs set and store bound as the platform binds it. */
    static Main launch(InAppBillingService store, Object... intPrefs) {
        SharedPreferences.Editor e = prefs().edit().putBoolean("intro", true).putBoolean("neverrate", true);
        for (int i = 0; i < intPrefs.length; i += 2) {
            e.putInt((String) intPrefs[i], (Integer) intPrefs[i + 1]);
        }
        e.commit();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        Main main = Host.launch();
        Host.advance(1000);
        assertTrue(Host.scene(main) instanceof MainMenuScene);
        return main;
    }

    /** The text of the banner on screen, or null. */
    static Object banner() throws Exception {
        Field f = TextBanner.class.getDeclaredField("currentText");
        f.setAccessible(true);
        return f.get(null);
    }

    static boolean visible(Object entity) {
        return (Boolean) Host.field(entity, "visible");
    }
}

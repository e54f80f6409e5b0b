/*
 * Shared setup for tests that need the store's billing service. launch registers the given
 * InAppBillingService as the service Robolectric returns for the billing bind intent, then starts
 * Main through Host.later with the given int preferences, so the app binds it the way it would on
 * a device. visible reads an entity's visible flag by reflection.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;

import fr.quavovik.laser.scene2.MainMenuScene;

import org.robolectric.RuntimeEnvironment;

/** The options, store, share and ad-frame tests' common steps: a later launch with the store's billing service bound. */
final class Later {

    private Later() {
    }

    /** Main on a later launch (main menu, no rate prompt), these int prefs set and store bound as the platform binds it. */
    static Main launch(InAppBillingService store, Object... intPrefs) {
        // Robolectric hands back this service only for a bind whose intent equals this one, so
        // both the action and the package must match.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        Main main = Host.later(intPrefs);
        // One second lets the launch settle, and the instanceof check fails at once if a prompt or
        // some other scene came up instead of the menu.
        Host.advance(1000);
        assertTrue(Host.scene(main) instanceof MainMenuScene);
        return main;
    }

    /**
     * Reads the field named visible by reflection. A missing or non-Boolean field throws instead
     * of yielding false.
     */
    static boolean visible(Object entity) {
        return (Boolean) Host.field(entity, "visible");
    }
}

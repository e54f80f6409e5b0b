/*
 * Seeds a launch count of 1 with neverrate already stored, so the even launch that follows must
 * show no rate prompt. A launchCount of 2 confirms the launch was counted.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Once "never" is stored, an even launch opens the main menu without the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class NeverRateTest {

    @Test
    public void noPromptAfterNever() {
        MenuTest.prefs(1).edit().putBoolean("neverrate", true).commit();
        Main main = Host.launch();
        assertEquals(2, Settings.launchCount);
        MenuTest.assertMenu(main);
        assertNull(Host.dialog());
    }
}

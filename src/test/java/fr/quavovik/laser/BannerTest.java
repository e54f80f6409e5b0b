package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J22: banners queue and show one after another; a default banner is dropped while one shows. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannersQueue() {
        Host.later();
        TextBanner owner = TextBanner.getInstance();
        TextBanner.show("first");
        TextBanner.show("second");
        // a default banner is dropped while one shows
        TextBanner.showDefault("dropped");
        assertEquals("first", Host.field(owner, "currentText"));
        // text and background share their fade steps, so each banner runs them twice as fast: 2.3 s
        Host.advance(2000);
        assertEquals("first", Host.field(owner, "currentText"));
        Host.advance(1000);
        assertEquals("second", Host.field(owner, "currentText"));
        Host.advance(2000);
        assertNull(Host.field(owner, "currentText"));
    }
}

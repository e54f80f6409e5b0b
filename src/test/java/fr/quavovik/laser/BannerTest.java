/*
 * Drives the TextBanner queue on the looper's clock and checks which text is current at set times.
 * Meanwhile the player leaves the options screen for the main menu and comes back, so the test
 * shows that the queue and its timing survive a change of scene.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Banners queue and show one after another, across a change of screen too; a default banner
 * is dropped while one shows. Banner times run on the looper's clock (app classes instrumented).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "fr.quavovik.laser")
public class BannerTest {

    @Test
    public void bannersQueueAcrossScreens() {
        Main main = Host.later();
        Host.tap(main, Host.find(Host.scene(main), "OptionsButton"));
        Host.advance(500);
        TextBanner.show("first");
        TextBanner.show("second");
        // A default banner sent while another is current is dropped, so "dropped" never shows in
        // any later check.
        TextBanner.showDefault("dropped");
        assertEquals("first", Host.banner());
        Host.advance(300);
        // to the main menu while the first shows: it keeps the rest of its time there
        main.onBackPressed();
        Host.advance(700);
        assertEquals("first", Host.banner());
        // back to the options: the first ends once, then the second shows its whole time, then nothing
        Host.tap(main, Host.find(Host.scene(main), "OptionsButton"));
        Host.advance(1200);
        assertEquals("first", Host.banner());
        // Timeline from the first show: 300 + 700 + 1200 = 2200 ms with "first" still current. At
        // 2600 ms "second" is current, which puts the end of "first" near 2.3 s.
        Host.advance(400);
        // text and background share their fade steps, so a whole banner runs them twice as fast: 2.3 s
        assertEquals("second", Host.banner());
        Host.advance(1800);
        // "second" began at about 2300 ms, so at 4400 ms it has run about 2100 ms of its 2.3 s; at
        // 5000 ms it is past its time.
        assertEquals("second", Host.banner());
        Host.advance(600);
        assertNull(Host.banner());
        // Three more seconds with nothing current shows that the queue is empty and the dropped
        // default never comes back.
        Host.advance(3000);
        assertNull(Host.banner());
    }
}

/*
 * Runs a fresh install's first launch and prints Host.describe at fixed times: after creation, 1.5
 * s and 7.5 s in, after SkipButton, and after each of two back presses with 2 s between. The
 * advances decide which screen each print catches, so changing a delay changes what is shown.
 */
package fr.quavovik.laser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches Main under Robolectric as a device does, on a fresh install, and prints what the screen
 * holds at each step: the loading screen, the story (skipped), the tutorial's first level, then back to the
 * sectors and the main menu. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Main main = Host.create();
        System.out.println("loading:    " + Host.describe(main));
        Host.advance(1500);
        System.out.println("story:      " + Host.describe(main));
        Host.advance(6000);
        System.out.println("story:      " + Host.describe(main));
        Host.tap(main, Host.find(Host.scene(main), "SkipButton"));
        Host.advance(2000);
        System.out.println("skipped:    " + Host.describe(main));
        main.onBackPressed();
        Host.advance(2000);
        System.out.println("back:       " + Host.describe(main));
        main.onBackPressed();
        Host.advance(2000);
        System.out.println("back:       " + Host.describe(main));
    }
}

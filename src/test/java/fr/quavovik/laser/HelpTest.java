/*
 * Opens help from the main menu and checks its screen, a drag scroll and back. texts counts the
 * entities of class org.andengine.c.f.b_2 under the scene, depth first through E() and c(i), and
 * the test expects 20. The drag feeds moves every 16 ms, then checks that Main.camera.k() grew
 * past its start by the release and kept growing after it.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.quavovik.laser.scene2.HelpScene;
import fr.quavovik.laser.scene2.MainMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Help from the main menu: texts, scroll, back. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    static int texts(org.andengine.c.a_2 e) {
        // The root counts itself when it matches, then adds each subtree's count.
        int n = e instanceof org.andengine.c.f.b_2 ? 1 : 0;
        for (int i = 0; i < e.E(); i++) {
            n += texts((org.andengine.c.a_2) e.c(i));
        }
        return n;
    }

    @Test
    public void helpScrollsAndGoesBack() {
        Main main = Host.later();
        Host.tap(main, Host.find(Host.scene(main), "InfoButton"));
        Host.advance(500);
        assertEquals(8, Settings.menuState);
        assertTrue(Host.scene(main) instanceof HelpScene);
        assertEquals("HelpMenu", Host.hud(main).getClass().getSimpleName());
        assertEquals(20, texts((org.andengine.c.a_2) Host.scene(main)));

        float top = Main.camera.k();
        Host.touch(main, android.view.MotionEvent.ACTION_DOWN, 300, 1000);
        // Ten moves of 40 units, from 960 up to 600, one per 16 ms frame. After the down at 1000
        // the finger travels 400 in all, and the camera value must grow by more than 300.
        for (int y = 960; y >= 600; y -= 40) {
            Host.advance(16);
            Host.touch(main, android.view.MotionEvent.ACTION_MOVE, 300, y);
        }
        Host.touch(main, android.view.MotionEvent.ACTION_UP, 300, 600);
        float released = Main.camera.k();
        assertTrue(released > top + 300);
        Host.advance(2000);
        // the fling goes on after the finger lifts
        assertTrue(Main.camera.k() > released);

        main.onBackPressed();
        Host.advance(500);
        assertEquals(0, Settings.menuState);
        assertTrue(Host.scene(main) instanceof MainMenuScene);
    }
}

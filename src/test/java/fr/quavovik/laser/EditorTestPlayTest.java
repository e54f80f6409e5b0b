/*
 * Drives the level editor through a full test-play cycle: a level with a tank and an iris is saved
 * and played under the test HUD, its restart, next and previous buttons are checked, then wins
 * lead to the validated screen and the upload request. The helpers go, win and winScene each pair
 * a tap with the looper time its transition needs, so the test reads as a sequence of screens.
 * EditorTest supplies the editor setup and HUD taps, and Host the taps, time and screen
 * description. State passes only through static fields of Settings, GameScene and EditorScene, so
 * each step relies on the one before it.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.EditorScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Go test-plays the edited level with the test HUD; a win shows the level-validated screen and allows upload. */
@RunWith(RobolectricTestRunner.class)
public class EditorTestPlayTest {

    /**
     * Taps the editor HUD's GoButton, then gives the scene change 1000 ms of looper time before
     * callers read GameScene.board.
     */
    static void go(Main main) {
        EditorTest.hud(main, "GoButton");
        Host.advance(1000);
    }

    /** Two shots of the tank open and complete the iris. */
    static void win(Main main) {
        // Each pass taps the item at index 2 * 8 + 1, which is row 2 and column 1 in rows 8 wide,
        // then waits 2000 ms for the shot. The extra 2000 ms after the loop lets the win screen
        // come up before menuState 4 and bonusUnlocked are checked.
        for (int i = 0; i < 2; i++) {
            Host.tap(main, GameScene.board.items[2 * 8 + 1].sprite);
            Host.advance(2000);
        }
        Host.advance(2000);
        assertEquals(4, Settings.menuState);
        assertTrue(Settings.bonusUnlocked);
    }

    /**
     * Finds the button by class simple name anywhere in the current scene, taps it and waits 1000
     * ms for the screen it leads to.
     */
    static void winScene(Main main, String button) {
        Host.tap(main, Host.find(Host.scene(main), button));
        Host.advance(1000);
    }

    @Test
    public void testPlaysWinsAndOffersUpload() throws Exception {
        // The "other" name comes back later as the neighbouring saved level reached with next and
        // previous.
        Main main = EditorTest.editor(8, "other");
        EditorTest.place(main, EditorTest.TANK_E, 1, 2);
        EditorTest.place(main, EditorTest.IRIS, 6, 2);
        // The name is read before Go because every later board and editor check is compared
        // against it.
        String name = EditorScene.layout.getLevelName();

        // Go saves and plays this level with the test HUD
        go(main);
        assertEquals("menuState=1 scene=GameScene hud=TestHud", Host.describe(main));
        assertEquals(name, GameScene.board.getLevelName());

        // restart: the opened iris closes again
        Host.tap(main, GameScene.board.items[2 * 8 + 1].sprite);
        Host.advance(2000);
        // Cell 2 * 8 + 6 is row 2, column 6. One shot leaves 'r' there, and restart plus a 1500 ms
        // wait must bring back 'q'.
        assertEquals('r', GameScene.board.cells[2 * 8 + 6]);
        EditorTest.hud(main, "TestRestartButton");
        Host.advance(1500);
        assertEquals('q', GameScene.board.cells[2 * 8 + 6]);

        // next and previous saved level
        EditorTest.hud(main, "TestNextButton");
        assertEquals("other", GameScene.board.getLevelName());
        EditorTest.hud(main, "TestPrevButton");
        assertEquals(name, GameScene.board.getLevelName());

        // back returns to the editor
        EditorTest.hud(main, "StartButton");
        Host.advance(1000);
        assertEquals("menuState=3 scene=EditorScene hud=MainScene", Host.describe(main));
        assertEquals(name, EditorScene.layout.getLevelName());

        // the other saved level, test-played from the editor (Go plays the level shown, whatever the files' order)
        EditorTest.hud(main, "EditorPrevButton");
        go(main);
        assertEquals("other", GameScene.board.getLevelName());
        // Back from the test-play lands in the editor still showing "other", so EditorNextButton
        // is needed to bring the edited level back before the win steps.
        main.onBackPressed();
        Host.advance(1000);
        EditorTest.hud(main, "EditorNextButton");
        assertEquals(name, EditorScene.layout.getLevelName());

        // a win: the level-validated screen, back to the editor, where upload is offered
        go(main);
        win(main);
        assertEquals("menuState=4 scene=WinScene hud=BaseScene", Host.describe(main));
        winScene(main, "StartButton");
        assertEquals(3, Settings.menuState);
        assertTrue(EditorTest.visible(main, "SubmitButton"));

        // retry plays it again; upload marks it pending and returns to the editor
        go(main);
        win(main);
        // WinMenuButton replays the level under the test HUD. The false bonusUnlocked shows the
        // replay reset the win flag, and win() then sets it again.
        winScene(main, "WinMenuButton");
        assertEquals("menuState=1 scene=GameScene hud=TestHud", Host.describe(main));
        assertFalse(Settings.bonusUnlocked);
        win(main);
        // Both upload values are plain Settings fields, so they are read right after the tap with
        // no wait.
        winScene(main, "SubmitButton");
        assertTrue(Settings.uploadPending);
        assertEquals(name, Settings.uploadLevelName);
        assertEquals(3, Settings.menuState);
    }
}

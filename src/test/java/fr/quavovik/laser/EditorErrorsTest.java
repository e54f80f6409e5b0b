/*
 * Opens the editor with one saved 8x8 level, solo.lvl, and tries each action that must be refused.
 * After each it checks the banner text, the file on disk and the loaded level name. The 5 s
 * advances between steps let each banner run out, so the next check reads a fresh one.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;

import fr.quavovik.laser.scene2.EditorScene;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The editor's error paths: upload before a win, delete of an unsaved and of the last level, rename to the same name, previous/next with no saved level. */
@RunWith(RobolectricTestRunner.class)
public class EditorErrorsTest {

    @Test
    public void refusesWhatCannotBeDone() throws Exception {
        Main main = EditorTest.editor(8, "solo");
        File solo = new File(main.getFilesDir(), "solo.lvl");

        // upload before a win: play first
        EditorTest.hud(main, "SubmitButton");
        assertEquals(main.getString(R.string.playBeforeUpload), EditorTest.banner());
        assertFalse(Settings.uploadPending);
        Host.advance(5000);

        // delete of a level never saved
        EditorTest.hud(main, "DeleteButton");
        // Dialog 5 is the delete confirmation. The editor starts on a new level with no file, so
        // yes reports that nothing was removed.
        EditorTest.answer(main, 5, DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.lvlNotRemoved), EditorTest.banner());
        Host.advance(5000);

        // rename to the same name keeps the file
        EditorTest.hud(main, "EditorPrevButton");
        assertEquals("solo", EditorScene.layout.getLevelName());
        EditorTest.hud(main, "StatusLabelButton");
        Dialog rename = Host.dialog();
        rename.findViewById(R.id.butOk).performClick();
        assertTrue(solo.exists());
        assertEquals("solo", EditorScene.layout.getLevelName());
        Host.advance(5000);

        // delete of the last level: nothing else to load
        EditorTest.hud(main, "DeleteButton");
        // This delete does remove solo.lvl, but with no other file to load, the editor keeps
        // solo's name.
        EditorTest.answer(main, 5, DialogInterface.BUTTON_POSITIVE);
        assertFalse(solo.exists());
        assertEquals(main.getString(R.string.lvlRemoved), EditorTest.banner());
        assertEquals("solo", EditorScene.layout.getLevelName());

        // previous/next with no saved level: nothing happens
        EditorTest.hud(main, "EditorPrevButton");
        EditorTest.hud(main, "EditorNextButton");
        Host.advance(500);
        assertEquals("solo", EditorScene.layout.getLevelName());
        // The last dialog shown is still 5, so neither previous nor next opened a save prompt, and
        // state 3 is still the editor.
        assertEquals(Integer.valueOf(5), shadowOf(main).getLastShownDialogId());
        assertEquals(3, Settings.menuState);
    }
}

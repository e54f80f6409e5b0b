/*
 * Exercises the editor end to end. Palette items are dragged onto EditorScene.layout, whose cells
 * array holds one byte per cell, row by row; a saved name.lvl file holds those same bytes. Saving,
 * renaming, browsing and deleting are driven by HUD buttons and numbered dialogs. Each step is
 * checked on the layout, on the files in the app's files dir and on the preferences.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.sprites.Tile;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The level editor, from the main menu's editor button, as a player uses it. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * These are indexes into the palette as place sorts it, not cell codes.
     */
    static final int WALL = 0, TANK_E = 8, IRIS = 20;

    /** A later launch (main menu, no rate prompt) with these saved levels, then the main menu's editor button. */
    static Main editor(int size, String... levels) throws Exception {
        // Each listed level is written as size * size zero bytes, so it exists as a saved file
        // before the editor opens. The size is stored under editorSize for the launch.
        for (String level : levels) {
            Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), level + ".lvl").toPath(), new byte[size * size]);
        }
        Main main = Host.later("editorSize", size);
        Host.advance(2000);
        Host.tap(main, Host.find(Host.scene(main), "EditorButton"));
        Host.advance(1000);
        return main;
    }

    /**
     * Reads the Tile behind a sprite from its private level field.
     */
    static Tile tile(Object sprite) {
        return (Tile) Host.field(sprite, "level");
    }

    /** Drags palette item idx (row by row, as shown) onto the cell. */
    static void place(Main main, int idx, int col, int row) {
        // Collects only the draggable blocks and pieces whose tile has layerId 0, then sorts them
        // by row and then column, so idx follows the order on screen.
        List<org.andengine.c.a_2> palette = new ArrayList<>();
        org.andengine.c.a_2 scene = (org.andengine.c.a_2) Host.scene(main);
        for (int i = 0; i < scene.E(); i++) {
            Object c = scene.c(i);
            if (c instanceof fr.quavovik.laser.sprite.DraggableBlock || c instanceof fr.quavovik.laser.sprite.DraggablePiece) {
                if (tile(c).layerId == 0) {
                    palette.add((org.andengine.c.a_2) c);
                }
            }
        }
        palette.sort((a, b) -> tile(a).row != tile(b).row ? tile(a).row - tile(b).row : tile(a).column - tile(b).column);
        org.andengine.c.a_2 item = palette.get(idx);
        LevelGrid grid = EditorScene.layout;
        // The drag offset runs from the item's u() and v() to the cell's cellToX and rowToY.
        Host.drag(main, item, grid.cellToX(col) - item.u(), grid.rowToY(row) - item.v());
    }

    /**
     * cells is row-major: on 8 columns, cell (6, 1) is at index 1 * 8 + 6 = 14.
     */
    static byte cell(int col, int row) {
        return EditorScene.layout.cells[row * EditorScene.layout.columns + col];
    }

    static void hud(Main main, String button) {
        Host.tap(main, Host.find(Host.hud(main), button));
    }

    /**
     * Checks that the expected dialog id was the last one shown before pressing its button, then
     * waits 500 ms for the answer to take effect.
     */
    static void answer(Main main, int id, int button) {
        assertEquals(Integer.valueOf(id), shadowOf(main).getLastShownDialogId());
        ((AlertDialog) Host.dialog()).getButton(button).performClick();
        Host.advance(500);
    }

    static String banner() throws Exception {
        java.lang.reflect.Field f = TextBanner.class.getDeclaredField("currentText");
        f.setAccessible(true);
        return (String) f.get(null);
    }

    static boolean visible(Main main, String button) {
        return (Boolean) Host.field(Host.find(Host.hud(main), button), "visible");
    }

    static byte[] file(Main main, String name) throws Exception {
        return Files.readAllBytes(new File(main.getFilesDir(), name + ".lvl").toPath());
    }

    @Test
    public void editsSavesAndBrowsesLevels() throws Exception {
        Main main = editor(8);
        assertEquals(3, Settings.menuState);
        assertEquals(8, EditorScene.layout.columns);
        assertFalse(visible(main, "EditorPrevButton"));
        assertFalse(visible(main, "EditorNextButton"));

        // place: three walls join up (the corner wall gets its inner corner piece), a tank, moved, then dropped off
        place(main, WALL, 2, 2);
        place(main, WALL, 3, 2);
        place(main, WALL, 2, 3);
        place(main, TANK_E, 5, 5);
        Host.advance(200);
        assertEquals('u', cell(3, 2));
        // items is indexed like cells, so items[2 * 8 + 2] = items[18] is the wall at column 2,
        // row 2, the one touching both other walls.
        assertEquals(1, EditorScene.layout.items[2 * 8 + 2].sprite.E());
        Tile tank = EditorScene.layout.items[5 * 8 + 5];
        // One cell height down moves the tank from row 5 to row 6. Three more would take it to row
        // 9, past the last row of the eight-row grid, so the tank is dropped.
        Host.drag(main, tank.sprite, 0, EditorScene.layout.cellHeight);
        assertEquals('0', cell(5, 5));
        assertEquals('6', cell(5, 6));
        Host.drag(main, tank.sprite, 0, 3 * EditorScene.layout.cellHeight);
        assertEquals('0', cell(5, 6));
        Host.advance(100);
        assertFalse(tank.sprite.r());

        // shift: a drag lands 75 dp lower
        hud(main, "ShiftButton");
        assertTrue(main.getPreferences(0).getBoolean("shifted", false));
        place(main, IRIS, 6, 1);
        // The expected row comes from row 1's y plus 150 rather than a fixed number, since the
        // cell height decides which row that offset reaches.
        int shiftedRow = EditorScene.layout.yToRow(EditorScene.layout.rowToY(1) + 150);
        assertEquals('q', cell(6, shiftedRow));
        hud(main, "ShiftButton");
        assertFalse(Settings.shifted);

        // save: an empty name gets a random one; the file holds the cells
        assertTrue(EditorScene.layout.dirty);
        hud(main, "ContinueButton");
        String name = EditorScene.layout.levelName;
        assertFalse(name.isEmpty());
        assertArrayEquals(EditorScene.layout.cells, file(main, name));
        assertEquals(main.getString(R.string.lvlSaved), banner());
        assertFalse(EditorScene.layout.dirty);

        // rename (dialog 1): random name, then a typed one; the file and the server id go with it
        main.getPreferences(0).edit().putLong(name, 77).commit();
        hud(main, "StatusLabelButton");
        Dialog rename = Host.dialog();
        TextView edit = (TextView) rename.findViewById(R.id.editName);
        assertEquals(name, edit.getText().toString());
        rename.findViewById(R.id.butChange).performClick();
        assertNotEquals(name, edit.getText().toString());
        edit.setText("alpha");
        rename.findViewById(R.id.butOk).performClick();
        assertFalse(rename.isShowing());
        assertFalse(new File(main.getFilesDir(), name + ".lvl").exists());
        assertEquals('q', file(main, "alpha")[shiftedRow * 8 + 6]);
        assertEquals(77, main.getPreferences(0).getLong("alpha", -1));
        assertFalse(main.getPreferences(0).contains(name));

        // new when modified (dialog 4): yes saves, then a new empty level
        place(main, IRIS, 1, 1);
        hud(main, "BackButton");
        // Yes on dialog 4 saves alpha first, so byte 1 * 8 + 1 = 9 of alpha's file holds the new
        // iris, and the fresh level starts with that cell at 0.
        answer(main, 4, DialogInterface.BUTTON_POSITIVE);
        assertEquals('q', file(main, "alpha")[1 * 8 + 1]);
        assertNotEquals("alpha", EditorScene.layout.getLevelName());
        assertEquals(0, cell(1, 1));
        // With a saved level to go to, next is now visible.
        assertTrue(visible(main, "EditorNextButton"));
        place(main, TANK_E, 0, 0);
        hud(main, "ContinueButton");
        String beta = EditorScene.layout.levelName;
        hud(main, "StatusLabelButton");
        rename = Host.dialog();
        assertEquals(beta, ((TextView) rename.findViewById(R.id.editName)).getText().toString());
        rename.findViewById(R.id.butCancel).performClick();
        assertFalse(rename.isShowing());

        // previous when modified (dialog 2): no leaves the change unsaved; next wraps round
        place(main, WALL, 7, 7);
        hud(main, "EditorPrevButton");
        // No loads alpha without saving, so byte 63 of beta's file, cell (7, 7), is still 0.
        answer(main, 2, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("alpha", EditorScene.layout.levelName);
        assertEquals(0, file(main, beta)[63]);
        hud(main, "EditorNextButton");
        Host.advance(500);
        assertEquals(beta, EditorScene.layout.levelName);
        hud(main, "EditorNextButton");
        Host.advance(500);
        assertEquals("alpha", EditorScene.layout.levelName);

        // delete (dialog 5): the file goes, another saved level comes
        Host.advance(5000);
        hud(main, "DeleteButton");
        answer(main, 5, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(main.getFilesDir(), "alpha.lvl").exists());
        assertEquals(main.getString(R.string.lvlRemoved), banner());
        assertEquals(beta, EditorScene.layout.levelName);

        // back with unsaved changes (dialog 8): yes saves, then the main menu
        place(main, IRIS, 3, 3);
        main.onBackPressed();
        // Yes on dialog 8 writes cell (3, 3), byte 27, into beta's file before the main menu
        // returns.
        answer(main, 8, DialogInterface.BUTTON_POSITIVE);
        assertEquals('q', file(main, beta)[3 * 8 + 3]);
        assertEquals(0, Settings.menuState);
    }
}

/*
 * Builds a level in the editor, wins it in a test play and uploads it, then changes it and later
 * renames it. place picks a palette sprite by its position in the shown grid and drags it onto a
 * cell. winAndUpload starts the test play, wins with two shots at the cell where the tank was
 * placed, and taps the win screen's submit. The server's answers are read from the banner, and a
 * preference stored under the level's name holds the returned id, so a second upload under the
 * same name updates the level instead of creating one.
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.sprites.Tile;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A level made in the editor, beaten in a test play, then uploaded; changed, beaten and uploaded again, it is updated. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    /**
     * Palette positions in place's order, not piece codes: TANK_E is the ninth item shown and IRIS
     * the twenty-first.
     */
    static final int WALL = 0, TANK_E = 8, IRIS = 20;

    /** Drags palette item idx (row by row, as shown) onto the cell. */
    static void place(Main main, int idx, int col, int row) {
        // The palette is the children that are DraggableBlock or DraggablePiece and whose Tile has
        // layerId 0.
        List<a_2> palette = new ArrayList<>();
        a_2 scene = (a_2) Host.scene(main);
        for (int i = 0; i < scene.E(); i++) {
            Object c = scene.c(i);
            if ((c instanceof fr.quavovik.laser.sprite.DraggableBlock || c instanceof fr.quavovik.laser.sprite.DraggablePiece)
                    && ((Tile) Host.field(c, "level")).layerId == 0) {
                palette.add((a_2) c);
            }
        }
        // Sorted by the Tile's row, then by column, so row 0, column 3 comes after row 0, column 1
        // and before row 1, column 0.
        palette.sort((a, b) -> tile(a).row != tile(b).row ? tile(a).row - tile(b).row : tile(a).column - tile(b).column);
        a_2 item = palette.get(idx);
        LevelGrid grid = EditorScene.layout;
        Host.drag(main, item, grid.cellToX(col) - item.u(), grid.rowToY(row) - item.v());
    }

    static Tile tile(Object sprite) {
        return (Tile) Host.field(sprite, "level");
    }

    static void tapCell(Main main, int row, int col) {
        LevelGrid board = GameScene.board;
        // Aims at the cell's centre, and the 2 s wait lets one shot finish before the next tap.
        Host.tap(main, board.cellToX(col) + board.cellWidth / 2, board.rowToY(row) + board.cellHeight / 2);
        Host.advance(2000);
    }

    /** Go, two shots on the tank win, then the win screen's upload. */
    static void winAndUpload(Main main, String name) {
        Host.tap(main, Host.find(Host.hud(main), "GoButton"));
        Host.advance(2000);
        assertEquals(name, GameScene.board.levelName);
        // Row 2, column 1 is where place put TANK_E, and two taps there fire the winning shots.
        tapCell(main, 2, 1);
        tapCell(main, 2, 1);
        Host.advance(2000);
        assertEquals("WinScene", Host.scene(main).getClass().getSimpleName());
        Host.tap(main, Host.find(Host.scene(main), "SubmitButton"));
    }

    @Test
    public void aLevelBeatenInTestIsUploadedThenUpdated() throws Exception {
        Main main = Host.later("editorSize", 8);
        SharedPreferences prefs = Host.prefs();
        // Uploading needs the server account, so the test waits for the confirmed flag before
        // opening the editor.
        Host.until(() -> prefs.getBoolean("confirmed", false));
        Host.tap(main, Host.find(Host.scene(main), "EditorButton"));
        Host.advance(1000);
        place(main, TANK_E, 1, 2);
        place(main, IRIS, 6, 2);
        Host.tap(main, Host.find(Host.hud(main), "ContinueButton"));
        // The name the editor gave the level, which is also the preference key the uploaded id is
        // stored under.
        String name = EditorScene.layout.levelName;
        Host.advance(5000);

        // not yet beaten: no upload
        Host.tap(main, Host.find(Host.hud(main), "SubmitButton"));
        // The level has not been won in a test play yet, so submit only shows this banner.
        assertEquals(main.getString(R.string.playBeforeUpload), Host.banner());
        Host.advance(5000);

        // Go: beaten in two shots; the win screen's upload sends it, its id is stored under its name
        winAndUpload(main, name);
        Host.until(() -> main.getString(R.string.lvlUploaded).equals(Host.banner()));
        long id = prefs.getLong(name, -1);
        assertTrue(id > 0);
        // After the upload, menuState is back to 3, the editor's state.
        assertEquals(3, Settings.menuState);
        Host.advance(5000);

        // once per win
        Host.tap(main, Host.find(Host.hud(main), "SubmitButton"));
        assertEquals(main.getString(R.string.alreadySubmitted), Host.banner());
        Host.advance(5000);

        // changed (a wall off the shot's way), beaten again: the upload updates the same level
        place(main, WALL, 4, 5);
        winAndUpload(main, name);
        Host.until(() -> main.getString(R.string.lvlUpdated).equals(Host.banner()));
        // Finding the same id under the same name shows the level was updated, not added again.
        assertEquals(id, prefs.getLong(name, -1));
        Host.advance(5000);

        // renamed to another player's level name, beaten again: refused
        String[] other = CommunityTest.post("register").split("\\+");
        CommunityTest.post("savelevel", "idgen", other[0], "token", other[1], "name", "Taken", "data", CommunityTest.LEVEL);
        Host.tap(main, Host.find(Host.hud(main), "StatusLabelButton"));
        Dialog rename = Host.dialog();
        ((TextView) rename.findViewById(R.id.editName)).setText("Taken");
        rename.findViewById(R.id.butOk).performClick();
        Host.advance(500);
        winAndUpload(main, "Taken");
        Host.until(() -> main.getString(R.string.lvlExists).equals(Host.banner()));
    }
}

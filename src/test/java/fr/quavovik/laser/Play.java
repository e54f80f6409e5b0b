/*
 * Helpers over the scene2 GameScene's static board. at reads a Tile by row and column, cells
 * renders the grid as one line per row with '0' for empty cells, and tap and drag turn cell
 * coordinates into screen points through cellToX, rowToY and the cell size.
 */
package fr.quavovik.laser;

import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.sprites.Tile;

/** The campaign tests' common steps: the board's cells, a tap on a cell. */
final class Play {

    private Play() {
    }

    static Tile at(int row, int col) {
        LevelGrid b = GameScene.board;
        // getItemAt takes the column first, so the arguments are swapped here.
        return b.getItemAt(col, row);
    }

    /** The board as the pieces' types, one row a line. */
    static String cells() {
        LevelGrid b = GameScene.board;
        StringBuilder s = new StringBuilder();
        for (int r = 0; r < b.rows; r++) {
            for (int c = 0; c < b.columns; c++) {
                // items is stored row by row: row r, column c sits at r * columns + c. On 8
                // columns, row 1, column 2 is index 10.
                Tile t = b.items[r * b.columns + c];
                s.append(t == null ? '0' : (char) t.type);
            }
            s.append('\n');
        }
        return s.toString();
    }

    /** Taps cell (row, col) of the board and lets the shots run for ms. */
    static void tap(Main main, int row, int col, long ms) {
        LevelGrid b = GameScene.board;
        // Aims at the cell's centre, half a cell past its left and top edges.
        Host.tap(main, b.cellToX(col) + b.cellWidth / 2, b.rowToY(row) + b.cellHeight / 2);
        Host.advance(ms);
    }

    /** Drags the tank at (row, col) along its track to (toRow, toCol). */
    static void drag(Main main, int row, int col, int toRow, int toCol) {
        LevelGrid b = GameScene.board;
        // The offsets are whole cells. Going from column 1 to column 4 on the same row moves 3 *
        // cellWidth right and 0 down.
        Host.drag(main, at(row, col).overlaySprite, (toCol - col) * b.cellWidth, (toRow - row) * b.cellHeight);
        Host.advance(200);
    }
}

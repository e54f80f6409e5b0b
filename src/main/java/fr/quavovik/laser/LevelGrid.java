/*
 * Holds a level as a columns-by-rows grid stored twice: cells keeps one type byte per square and
 * items the matching Tile, both at index row * columns + column, and the place, move, swap and
 * remove methods update the two arrays together. setup or setSize must run first to allocate both
 * arrays; setup also derives the cell size and origin. loadBytes and loadFromBytes then build one
 * Tile per byte of level data. In editable grids, changes to type 117 cells make the surrounding
 * 117 cells rebuild their sprites, and setDirty records edits until saveLevel writes cells to a
 * private file.
 */
package fr.quavovik.laser;

import android.content.Context;

import fr.quavovik.laser.sprites.TrackTank;
import fr.quavovik.laser.sprites.EmptyTile;
import fr.quavovik.laser.sprites.FixedBlock;
import fr.quavovik.laser.sprites.Teleporter;
import fr.quavovik.laser.sprites.Scientist;
import fr.quavovik.laser.sprites.Iris;
import fr.quavovik.laser.sprites.Tile;
import fr.quavovik.laser.sprites.Steel;
import fr.quavovik.laser.scene.MainScene;
import fr.quavovik.laser.scene.MenuScene;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.EditorScene;

import java.io.FileOutputStream;
import java.util.ArrayList;

import org.andengine.b.b.b.b;
import org.andengine.c.c.e;

public class LevelGrid {

    // Compteur d'instances
    public static int instanceCount = 0;
    /**
     * Each list holds exactly 32 entries, matching the nextInt(32) draws in randomLevelName; a
     * shorter list would throw ArrayIndexOutOfBoundsException.
     */
    private static String[] namePrefixes = new String[] { "Ring", "Very", "Kill", "Shad", "Hurt", "Weav", "Min", "Eoa",
            "Cor", "Jos", "Alp", "Ham", "Bur", "Bin", "Tim", "Bad", "Fut", "Mor", "Sad", "Cal", "Imm", "Suz", "Nim",
            "Low", "Sco", "Hob", "Dou", "Bil", "Qaz", "Swa", "Bug", "Shi" };
    private static String[] nameMiddles = new String[] { "out", "qaz", "ing", "ogo", "que", "lop", "sod", "hip", "kop",
            "wil", "ike", "die", "in", "as", "mp", "di", "oz", "ea", "us", "gb", "ce", "me", "de", "pe", "ox", "a",
            "e", "i", "o", "u", "t", "y" };
    private static String[] nameSuffixes = new String[] { "hill", "tory", "hole", "pert", "mar", "con", "low", "dor",
            "lin", "ing", "ham", "old", "pil", "bar", "met", "end", "las", "out", "lug", "ill", "ick", "pal", "don",
            "ord", "ond", "boy", "job", "er", "ed", "me", "al", "t" };
    /**
     * Set by setup or setSize; every array index is row * columns + column, so with 8 columns,
     * column 3 of row 2 is index 19.
     */
    public int columns;
    public int rows;
    /**
     * Scene position of the grid's top-left corner, added by cellToX, rowToY and the sprite moves,
     * and subtracted by yToRow.
     */
    public float originX;
    public float originY;
    /**
     * setup and loadFromBytes both set gridHeight to gridWidth, so the grid is square and its
     * cells are square only when rows equals columns.
     */
    public float gridWidth;
    public float gridHeight;
    public float cellWidth;
    public float cellHeight;
    /**
     * cellWidth / 80, passed to Tile.createTile; a 60-wide cell gives 0.75.
     */
    public float cellScale;
    /**
     * Type byte per cell, parallel to items; removals write 48, clearAll writes 0, and
     * getCellValue reports 117 off the grid.
     */
    public byte[] cells;
    /**
     * Tile per cell or null; getItemAt fills a null in-grid slot with an EmptyTile on first read.
     */
    public Tile[] items;
    /**
     * Changed through setDirty only while editable and not loading; setup, attach and the loads
     * also write false directly.
     */
    public boolean dirty;
    public int pieceCount;
    public String levelName;
    public String levelFile;
    /**
     * Filled only by play-mode loadBytes, in scan order; setup replaces both with empty lists.
     */
    public ArrayList<Scientist> markers;
    public ArrayList<Iris> mirrors;
    /**
     * True only during loadBytes and loadFromBytes; setDirty ignores calls and placeItemAt skips
     * neighbour refreshes while it is set.
     */
    private boolean loading;
    /**
     * Whether the last placement or move changed the target cell's type; removeItem refreshes
     * around a removed 117 only while it is true, then resets it to true.
     */
    private boolean changed;
    e scene;
    /**
     * True selects edit mode with dirty tracking and neighbour refreshes; false selects play mode
     * with the shadow background and the Teleporter, Scientist and Iris bookkeeping in loadBytes.
     */
    private boolean editable;
    // Identifiant de cette instance
    public int instanceId;
    /**
     * Taken from Settings.mainActivity at construction and replaceable through attach.
     */
    public Main activity;

    /**
     * The static counter is incremented before being copied, so ids start at 1 in construction
     * order.
     */
    public LevelGrid(e scene, boolean editable) {
        this.scene = scene;
        this.editable = editable;

        instanceCount++;
        this.instanceId = instanceCount;
        this.activity = Settings.mainActivity;
    }

    /**
     * Ignored unless the flag really changes, the grid is editable and no load runs. Either change
     * refreshes the title; raising it also clears Settings.bonusUnlocked and
     * Settings.uploadPending and refreshes the buttons.
     */
    private void setDirty(boolean flag) {
        if (dirty != flag && editable && !loading) {
            this.dirty = flag;
            MainScene.getInstance().updateTitle();
            if (flag) {
                Settings.bonusUnlocked = false;
                Settings.uploadPending = false;
                MainScene.getInstance().updateButtons();
            }
        }
    }

    /**
     * Starts with clearAll, which empties the scene and resets cells and items, so loadBytes
     * copies its data only after calling this.
     */
    private void drawBackground(boolean showShadow) {
        clearAll();

        org.andengine.opengl.d.e vbom = activity.O();
        float oldWidth = Main.trameTexture.b();
        float oldHeight = Main.trameTexture.c();
        // Main.trameTexture gets oldWidth and oldHeight scaled by columns / 16 and rows / 16 while
        // the entity is built (8 columns give half of oldWidth), then the old values again.
        Main.trameTexture.a(oldWidth * columns / 16);
        Main.trameTexture.b(oldHeight * rows / 16);

        org.andengine.c.e.e trame = new org.andengine.c.e.e(originX, originY, Main.trameTexture, vbom);
        trame.a(0, 0);
        trame.a(Settings.screenWidth / trame.c());

        trame.b(-10);
        scene.c(trame);

        Main.trameTexture.a(oldWidth);
        Main.trameTexture.b(oldHeight);

        if (showShadow) {
            org.andengine.c.e.e shadow = new org.andengine.c.e.e(originX, originY, Main.shadowTexture, vbom);
            shadow.a(0, 0);
            shadow.a(Settings.screenWidth / shadow.e());
            shadow.b(shadow.e() / 2, shadow.f() / 2);
            shadow.b((float) Settings.random.nextInt(4) * 90);

            shadow.b(302);
            scene.c(shadow);
        }

    }

    /**
     * Side 0 is above, 1 right, 2 below, 3 left; any other value is treated as 3.
     */
    public byte getNeighbourValue(int column, int row, int side) {
        switch (side) {
        case 0:
            return getCellValue(column, row - 1);
        case 1:
            return getCellValue(column + 1, row);
        case 2:
            return getCellValue(column, row + 1);
        case 3:
        default:
            return getCellValue(column - 1, row);
        }
    }

    /**
     * Bit 1 marks a 117 above, 2 right, 4 below, 8 left. Off-grid sides read as 117, so a top-left
     * corner cell with no inner 117 neighbours still gets 1 | 8 = 9.
     */
    public byte getSideMask(Steel cell) {
        byte neighbours = 0;
        if (getNeighbourValue(cell.column, cell.row, 0) == 117) {
            neighbours = 1;
        }
        if (getNeighbourValue(cell.column, cell.row, 1) == 117) {
            neighbours = (byte) (neighbours | 2);
        }
        if (getNeighbourValue(cell.column, cell.row, 2) == 117) {
            neighbours = (byte) (neighbours | 4);
        }
        if (getNeighbourValue(cell.column, cell.row, 3) == 117) {
            neighbours = (byte) (neighbours | 8);
        }
        return neighbours;
    }

    /**
     * For each pair of adjacent side bits in existingSides, sets the bit of that corner when the
     * diagonal cell between them is not 117: 1 top-right, 2 bottom-right, 4 bottom-left, 8
     * top-left. existingSides 3 with a non-117 top-right cell gives 1.
     */
    public byte getOpenSides(Steel cell, byte existingSides) {
        byte openSides = 0;

        if ((existingSides & 1) == 1 && (existingSides & 2) == 2
                && getDiagonalValue(cell.column, cell.row, 0) != 117) {
            openSides = 1;
        }

        if ((existingSides & 2) == 2 && (existingSides & 4) == 4
                && getDiagonalValue(cell.column, cell.row, 1) != 117) {
            openSides = (byte) (openSides | 2);
        }

        if ((existingSides & 4) == 4 && (existingSides & 8) == 8
                && getDiagonalValue(cell.column, cell.row, 2) != 117) {
            openSides = (byte) (openSides | 4);
        }

        if ((existingSides & 1) == 1 && (existingSides & 8) == 8
                && getDiagonalValue(cell.column, cell.row, 3) != 117) {
            openSides = (byte) (openSides | 8);
        }

        return openSides;
    }

    public float cellToX(int column) {
        return originX + column * cellWidth;
    }

    /**
     * Rounds rather than truncates, then clamps to 0..columns - 1: with gridWidth 480 and 8
     * columns, x 100 gives round(1.67) = 2 and x -60 gives -1, clamped to 0.
     */
    public int xToColumn(float x) {
        int column = Math.round((x * columns) / gridWidth);
        if (column < 0) {
            column = 0;
        } else if (column >= columns) {
            column = columns - 1;
        }
        return column;
    }

    /**
     * Instantiate level from grid data and returns the node containing its
     * entities.
     */
    public org.andengine.c.e.e loadFromBytes(byte[] data) {
        // Needs setSize first for columns, rows and the arrays; data longer than cells makes
        // System.arraycopy throw.
        loading = true;
        changed = true;

        org.andengine.c.e.e root = createGridEntity();

        gridWidth = root.c();
        gridHeight = gridWidth;
        cellWidth = gridWidth / columns;
        cellHeight = gridHeight / rows;
        cellScale = cellWidth / 80.0F;

        System.arraycopy(data, 0, cells, 0, data.length);

        for (int i = 0; i < data.length; ++i) {
            // Cells are stored at row * columns + column.
            int row = i / columns;
            int column = i - (row * columns);
            // Positions are relative to root, without originX or originY; placeItemInScene raises
            // no dirty flag and refreshes no neighbours.
            placeItemInScene(root,
                    Tile.createTile(activity, column * cellWidth, row * cellHeight, data[i], cellScale, editable),
                    column * cellWidth, row * cellHeight);
        }

        root.H();

        loading = false;
        dirty = false;

        return root;
    }

    /**
     * Root entity at originX, originY from Main.acidTexture, paired with a second entity from
     * Main.trameTexture scaled by grid size as in drawBackground.
     */
    private org.andengine.c.e.e createGridEntity() {
        org.andengine.opengl.d.e vbom = activity.O();
        org.andengine.c.e.e grid = new org.andengine.c.e.e(originX, originY, Main.acidTexture, vbom);

        grid.a(0, 0);
        grid.a(Settings.screenWidth / 3 / grid.c());
        grid.b(-10);
        grid.h(0f);

        float oldWidth = Main.trameTexture.b();
        float oldHeight = Main.trameTexture.c();
        Main.trameTexture.a(oldWidth * columns / 16);
        Main.trameTexture.b(oldHeight * rows / 16);
        org.andengine.c.e.e trame = new org.andengine.c.e.e(0, 0, Main.trameTexture, vbom);

        trame.a(0, 0);
        trame.a(grid.c() / trame.c());
        trame.b(-10);

        grid.c(trame);
        Main.trameTexture.a(oldWidth);
        Main.trameTexture.b(oldHeight);

        return grid;
    }

    /**
     * Needs markers from setup; marker i gets a CellTapListener with the value i * .3f + .01f, so
     * markers 0, 1 and 2 get 0.01, 0.31 and 0.61.
     */
    public void startAnimations() {
        for (int i = 0; i < markers.size(); ++i) {
            GameScene.getInstance().a(new b(i * .3f + .01f, new CellTapListener(this, i)));
        }
    }

    /**
     * Sets the grid size and allocates empty cell arrays.
     */
    public void setSize(int columns, int rows) {
        // Unlike setup, computes no cell size or origin and leaves markers and mirrors alone;
        // loadFromBytes derives the sizes later.
        this.columns = columns;
        this.rows = rows;
        cells = new byte[columns * rows];
        items = new Tile[columns * rows];
    }

    /**
     * Sets up a new empty grid of the given size and draws its background.
     */
    public void setup(int columns, int rows, String levelName, String levelFile) {
        this.columns = columns;
        this.rows = rows;

        // The grid spans the screen width and is square: 480 pixels and 8 columns give cells 60
        // wide and a cellScale of 0.75.
        gridWidth = Settings.screenWidth;
        gridHeight = gridWidth;
        cellWidth = gridWidth / columns;
        cellHeight = gridHeight / rows;
        cellScale = cellWidth / 80.0F;

        originX = 0;

        // Centres the grid between yOffset + EditorScene.totalHeight and bottomY. Example:
        // bottomY 800, yOffset 0, totalHeight 100 and gridHeight 480 give (800 - 580) * 0.5 + 100
        // = 210.
        originY = ((Settings.bottomY - Main.currentHud.yOffset - (EditorScene.totalHeight + gridHeight)) * .5f)
                + EditorScene.totalHeight + Main.currentHud.yOffset;
        // With menuState 1, an overflowing grid switches to the compact layout and is pinned at
        // yOffset. Main.currentHud must then be a MenuScene, or the cast throws.
        if ((originY + gridHeight) > Settings.bottomY && Settings.menuState == 1) {
            ((MenuScene) Main.currentHud).buildCompactLayout();
            originY = Main.currentHud.yOffset;
        } else if (Settings.menuState == 1) {
            ((MenuScene) Main.currentHud).buildExpandedLayout();
        } else if ((originY + gridHeight) > Settings.bottomY && Settings.menuState == 3) {
            // In menu state 3 an overflowing grid is recentred against Settings.screenHeight
            // instead of Settings.bottomY before showOverlayAbove runs.
            originY = ((Settings.screenHeight - Main.currentHud.yOffset - (EditorScene.totalHeight + gridHeight)) * .5f)
                    + EditorScene.totalHeight + Main.currentHud.yOffset;
            MainScene.getInstance().showOverlayAbove();
        } else if (Settings.menuState == 3) {
            MainScene.getInstance().showOverlayBelow();
        }

        cells = new byte[columns * rows];
        items = new Tile[columns * rows];
        markers = new ArrayList<Scientist>();
        mirrors = new ArrayList<Iris>();

        this.levelName = levelName;
        this.levelFile = levelFile;
        dirty = false;
        changed = true;

        // The shadow is drawn only in play mode; drawBackground's clearAll zeroes the arrays just
        // allocated.
        drawBackground(!editable);
    }

    /**
     * Stores the activity and origin only; sprites already placed keep their positions until moved
     * again.
     */
    public void attach(Main activity, float newOriginX, float newOriginY) {
        this.activity = activity;

        this.originX = newOriginX;
        this.originY = newOriginY;

        dirty = false;
        changed = true;
    }

    /**
     * Removes a piece from the grid.
     */
    public void removeItem(Tile piece) {
        if (piece == null)
            return;
        int column = piece.column;
        int row = piece.row;
        // 48 is written before notifyNeighbours runs, so the neighbours rebuild their sprites
        // without counting this cell as 117.
        cells[row * columns + column] = 48;
        piece.detachSprites();

        if (editable && changed && piece.type == 117) {
            notifyNeighbours(column, row);
        }

        // Back to true, so a later removal refreshes neighbours unless a placement or move first
        // finds the type unchanged.
        changed = true;
        items[column + row * columns] = null;
        setDirty(true);
    }

    public void placeItemAt(Tile item, float x, float y) {
        // getItemAtPoint puts an EmptyTile in an empty target, which removeAtPoint removes again;
        // when old and new types match, changed is false and removing the old 117 skips its
        // neighbour refresh.
        changed = item.type != getItemAtPoint(x, y).type;
        removeAtPoint(x, y);

        int column = xToColumn(x);
        int row = yToRow(y);

        cells[row * columns + column] = item.type;
        items[row * columns + column] = item;

        if (item.sprite != null) {
            item.sprite.d(originX + column * cellWidth);
            item.sprite.e(originY + row * cellHeight);
            item.sprite.d(true);
            scene.c(item.sprite);
        }

        item.column = column;
        item.row = row;

        setDirty(true);

        // Runs after the cell holds the new type, so neighbours see it as 117.
        if (!loading && editable) {
            if (item.type == 117) {
                notifyNeighbours(item.column, item.row);
            }
        }
    }

    public void placeItem(Tile item, int column, int row) {
        // Goes through the cell's top-left point so that placeItemAt's removal, sprite placement
        // and dirty handling apply.
        placeItemAt(item, cellToX(column), rowToY(row));
    }

    public void loadLevel(StringPair id) {
        // String.getBytes uses the platform default charset, giving one byte per character for
        // ASCII text.
        levelFile = id.first;
        loadBytes(id.second.getBytes());
    }

    public void renameLevel(String levelName) {
        // Times move while this.levelName still holds the old name; no file is renamed, and the
        // next saveLevel writes under the new name.
        Settings.getInstance().moveTime(this.levelName, levelName);
        this.levelName = levelName;
        MainScene.getInstance().updateTitle();
        Settings.uploadPending = false;
    }

    public void placeItemInScene(org.andengine.c.e.e root, Tile item, float x, float y) {
        // Used by loadFromBytes with root-relative coordinates and the origin-free clamped
        // helpers; nothing old is removed.
        changed = item.type != getItemAtScreen(x, y).type;

        int column = xToColumnClamped(x);
        int row = yToRowClamped(y);

        cells[row * columns + column] = item.type;
        items[row * columns + column] = item;

        if (item.sprite != null) {
            item.sprite.d(column * cellWidth);
            item.sprite.e(row * cellHeight);
            item.sprite.d(true);
            root.c(item.sprite);
        }

        item.column = column;
        item.row = row;
    }

    /**
     * Places a fixed block in the cell under the point if the piece there
     * allows it.
     * 
     * @return true if a block was placed.
     */
    public boolean tryPlaceAtPoint(float x, float y) {
        return tryPlaceAt(xToColumn(x), yToRow(y));
    }

    public boolean tryPlaceAt(int column, int row) {
        // The FixedBlock is built before the check and dropped when Tile.isWallType rejects the
        // current type.
        FixedBlock item = new FixedBlock(activity, column, row, false);

        Tile current = getItemAt(column, row);
        if (Tile.isWallType(current.type)) {
            placeItem(item, column, row);
            return true;
        }
        return false;
    }

    public byte getCellValue(int column, int row) {
        // Cells outside the grid count as 117
        if (column < 0 || column >= columns || row < 0 || row >= rows) {
            return 117;
        }
        return cells[row * columns + column];
    }

    /**
     * 1.5 if any side neighbour passes Tile.isPassableType, else 1.75 if any diagonal does, else
     * 2; off-grid cells read as 117.
     */
    public float getBlockCost(Tile item) {
        for (int i = 0; i < 4; ++i) {
            if (Tile.isPassableType(getNeighbourValue(item.column, item.row, i))) {
                return 1.5f;
            }
        }
        for (int i = 0; i < 4; ++i) {
            if (Tile.isPassableType(getDiagonalValue(item.column, item.row, i))) {
                return 1.75f;
            }
        }
        return 2;
    }

    public int yToRowClamped(float y) {
        // Like yToRow without subtracting originY, for coordinates relative to the root entity of
        // loadFromBytes.
        int row = Math.round((y * rows) / gridHeight);
        if (row < 0) {
            row = 0;
        } else if (row >= rows) {
            row = rows - 1;
        }
        return row;
    }

    /**
     * Uses the same side numbering as getNeighbourValue. Off-grid sides yield a fresh Steel.
     */
    public Tile getNeighbourItem(int column, int row, int direction) {
        switch (direction) {
        case 0:
            return getItemAt(column, row - 1);
        case 1:
            return getItemAt(column + 1, row);
        case 2:
            return getItemAt(column, row + 1);
        case 3:
        default:
            return getItemAt(column - 1, row);
        }
    }

    /**
     * Detaches all children of the scene and empties the grid.
     */
    public void clearAll() {

        // Walks children from scene.E() - 1 down to 0, stopping if scene.E() no longer exceeds i;
        // each child gets d(false) and a NotifyRunnable holding this grid and the child.
        EffectSpawner.getInstance().flush();
        org.andengine.c.c_2 child;
        for (int i = scene.E() - 1; i >= 0 && scene.E() > i; i--) {
            child = scene.c(i);
            child.d(false);
            scene.a(new NotifyRunnable(this, child));
        }
        scene.U();

        // Unallocated arrays skip the reset; otherwise cells become 0, not the 48 that removals
        // write, and every item slot becomes null.
        if (cells == null || items == null) {
            return;
        }

        for (int i = 0; i < cells.length; ++i) {
            cells[i] = 0;
            items[i] = null;
        }
    }

    public void eraseAtPoint(float x, float y) {
        // Points above the grid are ignored; an empty slot reaches clearCell as null and changes
        // nothing.
        if (y < originY)
            return;
        int column = xToColumn(x);
        int row = yToRow(y);
        Tile old = items[row * columns + column];
        clearCell(old);
    }

    /**
     * Move a piece into a new cell.
     */
    public void moveItemTo(Tile item, float x, float y) {
        if (y < originY)
            return;

        int col = xToColumn(x);
        int row = yToRow(y);

        // Vacating first means a move onto the piece's own cell removes only the EmptyTile that
        // getItemAtPoint leaves there, not the piece.
        cells[item.row * columns + item.column] = 48;
        items[item.row * columns + item.column] = null;

        changed = item.type != getItemAtPoint(x, y).type;
        removeAtPoint(x, y);

        cells[row * columns + col] = item.type;
        items[row * columns + col] = item;

        if (item.sprite != null) {
            item.sprite.d(originX + col * cellWidth);
            item.sprite.e(originY + row * cellHeight);
        }
        
        if (item.overlaySprite != null) {
            item.overlaySprite.d(originX + col * cellWidth);
            item.overlaySprite.e(originY + row * cellHeight);
        }

        int oldColumn = item.column;
        int oldRow = item.row;

        item.column = col;
        item.row = row;

        setDirty(true);

        // Neighbours are refreshed around both the old and the new cell, only when the cell
        // actually changed. The item itself must then be a Steel.
        if (editable && item.type == 117 && (col != oldColumn || row != oldRow)) {
            ((Steel) item).replaceSprite();
            notifyNeighbours(oldColumn, oldRow);
            notifyNeighbours(item.column, item.row);
        }
    }

    public void moveItem(Tile item, int column, int row) {
        moveItemTo(item, cellToX(column), rowToY(row));
    }

    public boolean swapWith(Tile item, int col, int row) {
        // An empty slot returns false untouched, with no EmptyTile created; the swap marks nothing
        // dirty and refreshes no neighbours.
        if (items[row * columns + col] == null) {
            return false;
        }

        // Example: item at (1, 0) and a target at (2, 3) end with item at (2, 3) and the other
        // piece at (1, 0) in both arrays.
        cells[item.row * columns + item.column] = cells[row * columns + col];

        Tile itemToSwap = items[row * columns + col];
        items[item.row * columns + item.column] = itemToSwap;

        cells[row * columns + col] = item.type;
        items[row * columns + col] = item;

        if (item.sprite != null) {
            item.sprite.d(originX + col * cellWidth);
            item.sprite.e(originY + row * cellHeight);
        }
        
        // item is cast to TrackTank, so only TrackTank pieces may be passed.
        if (((TrackTank) item).indicator != null) {
            ((TrackTank) item).indicator.d(originX + col * cellWidth);
            ((TrackTank) item).indicator.e(originY + row * cellHeight);
        }
        
        if (item.overlaySprite != null) {
            item.overlaySprite.d(originX + col * cellWidth);
            item.overlaySprite.e(originY + row * cellHeight);
        }

        itemToSwap.column = item.column;
        itemToSwap.row = item.row;

        if (itemToSwap.sprite != null) {
            itemToSwap.sprite.d(originX + itemToSwap.column * cellWidth);
            itemToSwap.sprite.e(originY + itemToSwap.row * cellHeight);
        }

        item.column = col;
        item.row = row;

        return true;
    }

    private void notifyNeighbours(int col, int row) {
        // Refreshes all eight surrounding cells that hold 117. Off-grid positions also report 117,
        // so replaceSprite runs on a throwaway Steel there. In-grid 117 cells must hold a
        // Steel or the cast throws.
        if (getNeighbourValue(col, row, 0) == 117) {
            ((Steel) getNeighbourItem(col, row, 0)).replaceSprite();
        }
        if (getNeighbourValue(col, row, 1) == 117) {
            ((Steel) getNeighbourItem(col, row, 1)).replaceSprite();
        }
        if (getNeighbourValue(col, row, 2) == 117) {
            ((Steel) getNeighbourItem(col, row, 2)).replaceSprite();
        }
        if (getNeighbourValue(col, row, 3) == 117) {
            ((Steel) getNeighbourItem(col, row, 3)).replaceSprite();
        }

        if (getDiagonalValue(col, row, 0) == 117) {
            ((Steel) getDiagonalItem(col, row, 0)).replaceSprite();
        }
        if (getDiagonalValue(col, row, 1) == 117) {
            ((Steel) getDiagonalItem(col, row, 1)).replaceSprite();
        }
        if (getDiagonalValue(col, row, 2) == 117) {
            ((Steel) getDiagonalItem(col, row, 2)).replaceSprite();
        }
        if (getDiagonalValue(col, row, 3) == 117) {
            ((Steel) getDiagonalItem(col, row, 3)).replaceSprite();
        }
    }

    /**
     * While loading, placeItemAt neither marks the grid dirty nor refreshes neighbours; play mode
     * also resets Settings.lastLevel and Settings.campaignTotal.
     */
    public void loadBytes(byte[] data) {
        loading = true;
        changed = true;
        if (!editable) {
            Settings.lastLevel = 0;
            Settings.campaignTotal = 0;
        }
        // clearAll inside drawBackground zeroes cells, so the copy must follow it; data longer
        // than cells makes System.arraycopy throw.
        drawBackground(!editable);

        ArrayList<Tile> linked = new ArrayList<Tile>();
        System.arraycopy(data, 0, cells, 0, data.length);

        for (int i = 0; i < data.length; ++i) {
            // This uses the same row * columns layout as loadFromBytes.
            int row = i / columns;
            int column = i - (columns * row);
            // Each tile is created and placed at its cell's absolute position, so placeItemAt also
            // positions and adds its sprite.
            placeItemAt(Tile.createTile(activity, originX + column * cellWidth, originY + row * cellHeight, cells[i],
                    cellScale, editable), originX + column * cellWidth, originY + row * cellHeight);
            // In play mode, type 120 must create a Teleporter and type 65 a Scientist, or the casts
            // throw. Link indexes follow scan order.
            if (!editable && data[i] == 120) {
                ((Teleporter) items[i]).slot = linked.size();
                linked.add(items[i]);
            }
            if (!editable && data[i] == 65) {
                markers.add((Scientist) items[i]);
            }
            // The exact class match leaves subclasses of Iris out. markers and mirrors are
            // appended to and never reset here; setup creates them empty.
            if (!editable && items[i].getClass() == Iris.class) {
                mirrors.add((Iris) items[i]);
            }
        }

        // Three type 120 tiles get slots 0, 1 and 2 and pieceCount 3, and each gets the other two
        // appended to children.
        pieceCount = linked.size();
        // Every linked tile knows all the other ones
        for (int i = 0; i < pieceCount; ++i) {
            for (int j = 0; j < pieceCount; ++j) {
                if (j != i) {
                    ((Teleporter) linked.get(i)).children.add(linked.get(j));
                }
            }
        }

        GameScene.getInstance().H();
        loading = false;
        dirty = false;
    }

    public int yToRow(float y) {
        // With originY 210, gridHeight 480 and 8 rows, y 400 gives round(3.17) = 3; any y above
        // the grid clamps to 0.
        int row = Math.round(((y - originY) * rows) / gridHeight);
        if (row < 0) {
            row = 0;
        } else if (row >= rows) {
            row = rows - 1;
        }
        return row;
    }

    public void resetStates() {
        GameScene.getInstance().I();
        // Before setup, markers is null and only the loop is skipped; the GameScene call has
        // already run.
        if (markers == null) return;
        for (int i = 0; i < markers.size(); ++i) {
            markers.get(i).locked = true;
        }
    }

    public void removeAtPoint(float x, float y) {
        // removeItem ignores a null slot, yet the following setDirty still marks the grid dirty.
        if (y < originY) {
            return;
        }

        int column = xToColumn(x);
        int row = yToRow(y);
        Tile old = items[row * columns + column];
        removeItem(old);
        setDirty(true);
    }

    public void clearCell(Tile item) {
        if (item == null)
            return;
        int column = item.column;
        int row = item.row;

        // Unlike removeItem, sprites stay attached and the grid is not marked dirty.
        cells[row * columns + column] = 48;
        items[row * columns + column] = null;

        if (editable && item.type == 117) {
            notifyNeighbours(column, row);
        }
    }

    public void moveItemToPoint(Tile item, float x, float y) {
        if (y < originY)
            return;

        int col = xToColumn(x);
        int row = yToRow(y);

        // Bookkeeping only: no sprite moves, dirty flag or neighbour refresh happens for the item
        // itself.
        cells[item.row * columns + item.column] = 48;
        items[item.row * columns + item.column] = null;

        // Only a different cell is erased, since the item's own old slot is already empty.
        if (col != item.column || row != item.row) {
            eraseAtPoint(x, y);
        }

        cells[row * columns + col] = item.type;
        items[row * columns + col] = item;

        item.column = col;
        item.row = row;
    }

    /**
     * Swaps a piece with the piece in the cell under the point.
     * 
     * @return false if that cell is empty or the point is above the grid.
     */
    public boolean canMoveTo(Tile item, float x, float y) {
        if (y < originY)
            return false;
        return swapWith(item, xToColumn(x), yToRow(y));
    }

    /**
     * Swaps a piece with the piece in the cell under the point if that cell is
     * another one.
     */
    public byte trySwapAtPoint(Tile item, float x, float y) {
        // Returns 0 above the grid or on the item's own cell, otherwise trySwap's -1 or 1.
        if (y < originY)
            return 0;
        int col = xToColumn(x);
        int row = yToRow(y);
        if (col != item.column || row != item.row) {
            return trySwap(item, col, row);
        }
        return 0;
    }

    public float rowToY(int row) {
        return originY + row * cellHeight;
    }

    /**
     * Swaps a piece with the piece in the given cell.
     * 
     * @return -1 if that cell is empty, 1 otherwise.
     */
    public synchronized byte trySwap(Tile item, int column, int row) {
        Tile other = items[row * columns + column];
        // An empty slot returns -1 before anything changes, with no EmptyTile created.
        if (other == null)
            return -1;

        byte otherType = cells[row * columns + column];

        cells[row * columns + column] = item.type;
        items[row * columns + column] = item;

        cells[item.row * columns + item.column] = otherType;
        items[item.row * columns + item.column] = other;

        // item is cast to TrackTank, so only TrackTank pieces may be passed.
        if (((TrackTank) item).indicator != null) {
            ((TrackTank) item).indicator.d(originX + column * cellWidth);
            ((TrackTank) item).indicator.e(originY + row * cellHeight);
        }
        
        // Only item's indicator and other's sprite are repositioned here.
        other.column = item.column;
        other.row = item.row;
        if (other.sprite != null) {
            other.sprite.d(originX + other.column * cellWidth);
            other.sprite.e(originY + other.row * cellHeight);
        }

        item.column = column;
        item.row = row;

        return 1;
    }

    /**
     * Returns the piece at the specified point, creating an empty one if the
     * cell is empty.
     */
    public Tile getItemAtPoint(float x, float y) {
        return getItemAt(xToColumn(x), yToRow(y));
    }

    public Tile getItemAtScreen(float x, float y) {
        return getItemAt(xToColumnClamped(x), yToRowClamped(y));
    }

    public int xToColumnClamped(float x) {
        int column = Math.round((x * columns) / gridWidth);
        if (column < 0) {
            column = 0;
        } else if (column >= columns) {
            column = columns - 1;
        }
        return column;
    }

    public boolean containsPoint(float x, float y) {
        // Left and top edges count as inside, right and bottom edges as outside: with originY 210
        // and gridHeight 480, y 690 is outside.
        return x >= originX && y >= originY && x < (originX + gridWidth) && y < (originY + gridHeight);
    }

    public void saveLevel() {
        // getLevelName invents and stores a random name when none is set, so an unnamed level is
        // saved under it.
        String filename = getLevelName() + ".lvl";
        try {
            FileOutputStream outputStream = activity.openFileOutput(filename, Context.MODE_PRIVATE);
            // The file is the raw cell bytes in row-major order, the layout loadBytes reads.
            outputStream.write(cells);
            outputStream.close();
            // Reached only after write and close succeed; an exception leaves dirty as it was.
            setDirty(false);
            activity.findLevelIndex(true);
            TextBanner.showDefault(activity.getString(R.string.lvlSaved));
        } catch (Exception e) {
            e.printStackTrace();
            TextBanner.showDefault(activity.getString(R.string.lvlNotSavedDevice));
        }
    }

    /** Removes the current level file. */
    public boolean deleteLevel() {
        // With no name set, getLevelName first creates a random one, and that file is the one
        // looked up.
        String filename = getLevelName() + ".lvl";
        if (activity.deleteFile(filename)) {
            TextBanner.showDefault(activity.getString(R.string.lvlRemoved));
            return true;
        } else {
            TextBanner.showDefault(activity.getString(R.string.lvlNotRemoved));
            return false;
        }
    }

    public Tile getItemAt(int column, int row) {
        if (column < 0 || column >= columns || row < 0 || row >= rows) {
            return new Steel(activity, column, row);
        }
        // Reading an empty in-grid cell stores a new EmptyTile in items, so lookups change items,
        // and serialize then prints that tile instead of "0". Off-grid positions get a fresh
        // Steel on each call, and it is never stored.
        if (items[row * columns + column] == null) {
            items[row * columns + column] = new EmptyTile(activity, column, row, false);
        }
        return items[row * columns + column];
    }

    public Tile getDiagonalItem(int column, int row, int direction) {
        // 0 <=> top-right, 1 <=> bottom-right, 2 <=> bottom-left, 3 <=>
        // top-left
        switch (direction) {
        case 0:
            return getItemAt(column + 1, row - 1);
        case 1:
            return getItemAt(column + 1, row + 1);
        case 2:
            return getItemAt(column - 1, row + 1);
        case 3:
        default:
            return getItemAt(column - 1, row - 1);
        }
    }

    /**
     * Returns the grid's pieces as a string, "0" standing for an empty cell.
     */
    public String serialize() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; ++i) {
            if (items[i] == null) {
                builder.append("0");
            } else {
                builder.append(items[i]);
            }
        }
        return builder.toString();
    }

    public byte getDiagonalValue(int column, int row, int direction) {
        switch (direction) {
        case 0:
            return getCellValue(column + 1, row - 1);
        case 1:
            return getCellValue(column + 1, row + 1);
        case 2:
            return getCellValue(column - 1, row + 1);
        case 3:
        default:
            return getCellValue(column - 1, row - 1);
        }
    }

    public boolean isInBounds(int col, int row) {
        return col >= 0 && row >= 0 && col < columns && row < rows;
    }

    public String getLevelName() {
        // The drawn name is stored, so later calls return the same one.
        if (levelName == null || levelName.isEmpty()) {
            levelName = randomLevelName();
        }
        return levelName;
    }

    public static String randomLevelName() {
        // Three independent draws give 32 * 32 * 32 = 32768 names, with repeats possible; indexes
        // 0, 0, 0 give Ringouthill.
        return new StringBuilder(namePrefixes[Settings.random.nextInt(32)])
                .append(nameMiddles[Settings.random.nextInt(32)]).append(nameSuffixes[Settings.random.nextInt(32)])
                .toString();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("grid " + instanceId + " {\n");
        if (items != null) {
            for (int i = 0; i < items.length; ++i) {
                if (items[i] == null) {
                    builder.append("0");
                } else {
                    builder.append(items[i]);
                }
                // Breaks after every 16th entry regardless of columns, so an 8-column grid prints
                // two rows per line.
                if ((i + 1) % 16 == 0)
                    builder.append('\n');
            }
            builder.deleteCharAt(builder.length() - 1);
            builder.deleteCharAt(builder.length() - 1);
            return builder.append("\n}").toString();
        }
        return builder.append("game grid null").toString();
    }
}

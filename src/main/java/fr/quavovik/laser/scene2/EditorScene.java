/*
 * Singleton level editor scene. getInstance creates it with one editable LevelGrid in the static
 * layout. startLevel resets upload state, calls U() and queues a LevelLoadTask. buildLevels sets
 * layout up from the given level or as a blank grid, refreshes Main.currentHud, and adds an
 * underlay, a palette sprite and the 26 palette Tiles in two rows starting at layout.originY minus
 * totalHeight.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.LevelGrid;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene.MainScene;
import fr.quavovik.laser.sprites.TrackTank;
import fr.quavovik.laser.sprites.Mirror;
import fr.quavovik.laser.sprites.Acid;
import fr.quavovik.laser.sprites.Bomb;
import fr.quavovik.laser.sprites.Scientist;
import fr.quavovik.laser.sprites.Brick;
import fr.quavovik.laser.sprites.SplitterTile;
import fr.quavovik.laser.sprites.Track;
import fr.quavovik.laser.sprites.PodTank;
import fr.quavovik.laser.sprites.Iris;
import fr.quavovik.laser.sprites.Teleporter;
import fr.quavovik.laser.sprites.Tile;
import fr.quavovik.laser.sprites.Steel;
import fr.quavovik.laser.sprites.Rotator;
import fr.quavovik.laser.sprites.Gate;

public class EditorScene extends org.andengine.c.c.e {

  public static LevelGrid layout;
  /**
   * Both advance while buildLevels places tiles; afterwards they hold the position one step past
   * the last tile.
   */
  public static float cursorX;
  public static float cursorY;

  private static EditorScene myself;
  private static Main activity;
  /**
   * Index order decides the palette position: items 0 to 12 go in the first row, 13 to 25 in the
   * second.
   */
  private static Tile[] levelItems;
  /**
   * 13 items per row, so the 26 items make exactly two rows.
   */
  private static int columnBreak = 13;
  /**
   * Computed once when the class loads, so Settings.screenWidth and unitSize must already be set.
   * Example: width 1300 and unit 10 give cellWidth 100, usableWidth 70, iconScale 0.875 and
   * totalHeight 250.
   */
  private static float cellWidth = (((float) Settings.screenWidth - 0) / columnBreak);
  /**
   * The 3 units taken here match the 3 units buildLevels adds between tiles.
   */
  private static float usableWidth = ((float) cellWidth - Settings.unitSize * 3f);
  public static float iconScale = ((float) (usableWidth / 80f)); // so icons' widths fit
  /**
   * Room for two icon rows with 3 units of padding each, plus 5 units.
   */
  public static float totalHeight = ((float) (2 * (80 * iconScale + Settings.unitSize * 3) + 5 * Settings.unitSize));

  private EditorScene() {
    activity = Settings.mainActivity;
    // layout is created once here; buildLevels calls setup on this same object rather than making
    // a new grid.
    layout = new LevelGrid(this, true);

    // Allocated once. buildLevels refills every slot on each call.
    levelItems = new Tile[26];
    h(true);
  }

  public static EditorScene getInstance() {
    if (myself == null) {
      myself = new EditorScene();
    }
    return myself;
  }

  void buildLevels(LevelGrid editLevel) {

    // Without a level, this builds an empty editorSize square grid with no name. Otherwise it
    // copies the level's size, name, file and cells.
    if (editLevel == null) layout.setup(Settings.editorSize, Settings.editorSize, null, "");
    else {
      layout.setup(editLevel.columns, editLevel.rows, editLevel.levelName, editLevel.levelFile);
      // setup runs first so layout has editLevel's columns and rows before loadBytes receives its
      // cells.
      layout.loadBytes(editLevel.cells);
    }

    // MainScene's title comes from EditorScene.layout, so both HUD updates follow setup.
    Main.currentHud.updateButtons();
    Main.currentHud.updateTitle();

    levelItems[0] = new Steel(activity, iconScale); // 0
    levelItems[1] = new PodTank(activity, 0, iconScale);
    levelItems[2] = new PodTank(activity, 1, iconScale);
    levelItems[3] = new PodTank(activity, 2, iconScale);
    levelItems[4] = new PodTank(activity, 3, iconScale);
    levelItems[5] = new Track(activity, 0, true, iconScale);
    levelItems[6] = new Track(activity, 1, true, iconScale);
    levelItems[7] = new TrackTank(activity, 0, true, iconScale); // 7
    levelItems[8] = new TrackTank(activity, 1, true, iconScale);
    levelItems[9] = new TrackTank(activity, 2, true, iconScale);
    levelItems[10] = new TrackTank(activity, 3, true, iconScale);
    levelItems[11] = new Brick(activity, (byte) 104, iconScale);
    levelItems[12] = new Brick(activity, (byte) 105, iconScale);
    levelItems[13] = new Mirror(activity, 0, iconScale); // 13
    levelItems[14] = new Mirror(activity, 1, iconScale);
    levelItems[15] = new Mirror(activity, 2, iconScale);
    levelItems[16] = new Mirror(activity, 3, iconScale);
    levelItems[17] = new Gate(activity, (byte) 111, iconScale);
    levelItems[18] = new SplitterTile(activity, true, iconScale);
    levelItems[19] = new Acid(activity, iconScale); // 19
    levelItems[20] = new Iris(activity, (byte) 113, iconScale);
    levelItems[21] = new Bomb(activity, true, iconScale);
    levelItems[22] = new Teleporter(activity, iconScale);
    levelItems[23] = new Rotator(activity, 0, iconScale);
    levelItems[24] = new Rotator(activity, 1, iconScale);
    levelItems[25] = new Scientist(activity, true, iconScale); // 25

    // cursorX starts 2 past layout.originX, and cursorY at layout.originY minus totalHeight,
    // truncated; for example, originX 10, originY 700.5 and totalHeight 250 put the first tile at
    // 12, 450.
    cursorX = (float) (layout.originX + 2);
    // The fractional part of the start row is dropped.
    cursorY = (int) (layout.originY - totalHeight);

    org.andengine.opengl.d.e vertexBufferObjectManager = activity
            .O();
    org.andengine.c.e.e underButton = new org.andengine.c.e.e(0f, 0f,
            Main.underEditorButtonTexture, vertexBufferObjectManager);
    underButton.a(0f, 0f);
    // a() gets screenWidth / c(); for screenWidth 1300 and c() 650, that is 2.
    underButton.a(Settings.screenWidth / underButton.c());
    // The underlay's e() value comes from MainScene's yOffset rather than from this scene's
    // layout.
    underButton.e(MainScene.getInstance().yOffset);
    c(underButton);

    org.andengine.c.e.e palette = new org.andengine.c.e.e(0f, 0f,
            Main.paletteTexture, vertexBufferObjectManager);
    palette.a(0f, 0f);
    palette.a(Settings.screenWidth / palette.c());
    // The palette's e() value is layout.originY minus its own f(); for originY 700 and f() 300,
    // that is 400.
    palette.e((float) (layout.originY - palette.f()));
    c(palette);

    // levelItems[0].sprite sets the step for every item, so item 0 must have a sprite; the other
    // items may lack one.
    for (int i = 0; i < levelItems.length; i++) {
      // At item 13, x resets and y advances by one row.
      if (i == columnBreak) {
        cursorX = (float) (layout.originX + 2);
        // The row advances by levelItems[0].sprite.f() plus 3 units; with f() 70 and unit 10,
        // cursorY grows by 100.
        cursorY += levelItems[0].sprite.f() + 3 * Settings.unitSize;
      }
      // column and row get the cursor coordinates truncated to int, and every palette item gets
      // layerId 0.
      levelItems[i].column = (int) (cursorX);
      levelItems[i].row = (int) (cursorY);
      levelItems[i].layerId = 0;
      if (levelItems[i].sprite != null) {
        levelItems[i].sprite.d(cursorX, cursorY);
        c(levelItems[i].sprite);
        a((org.andengine.c.c.d) levelItems[i].sprite);
      }
      // The step is taken even for an item without a sprite, so that item leaves an empty slot;
      // with e() 70 and unit 10, x grows by 100.
      cursorX += (float) (levelItems[0].sprite.e() + 3 * Settings.unitSize);
    }

  }

  /**
   * A null level also clears bonusUnlocked, and uploadPending is always cleared. The build is
   * queued after U().
   */
  public void startLevel(LevelGrid customLevel) {

    if (customLevel == null) Settings.bonusUnlocked = false;
    Settings.uploadPending = false;
    U();
    a(new LevelLoadTask(this, customLevel));

  }

}

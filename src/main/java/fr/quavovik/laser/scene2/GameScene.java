/*
 * Singleton game scene that owns the static LevelGrid board, refills it from a LevelGrid or from a
 * square text level, and drives Main.camera from touches. Each touch goes first to pinchDetector
 * and, unless its a() is true, on to gestureDetector. The static zoom links the handlers: it is
 * the base for products clamped to 1–2 and sent to camera.d, and drags move the camera only while
 * it is not 1. removeMirror ends the round once board.mirrors is empty.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.LevelData;
import fr.quavovik.laser.LevelGrid;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.sprites.Iris;

import org.andengine.c.c_2;
import org.andengine.d.b.a_2;

public class GameScene
        extends org.andengine.c.c.e
        implements org.andengine.c.c.c, org.andengine.d.b.b.c, org.andengine.d.b.b.e
{
    /**
     * Assigned in the constructor; the load methods refill it in place.
     */
    public static LevelGrid board = null;

    private static GameScene instance;

    private static org.andengine.d.b.b.f gestureDetector = null;

    private static org.andengine.d.b.b.b pinchDetector = null;

    /**
     * Base for the handlers taking a zoom factor; the drag handler moves the camera only while
     * this is not 1.0.
     */
    private static float zoom;

    private static org.andengine.b.a.c camera = null;

    /**
     * Lowest value the drag handler lets camera.j() * camera.q() reach.
     */
    private static float halfWidth;

    private static float lowerBound = 0.0F;

    private GameScene()
    {
        board = new LevelGrid(this, false);
        camera = Main.camera;
        halfWidth = Settings.screenWidth / 2.0F;

        gestureDetector = new org.andengine.d.b.b.f(this);
        pinchDetector = new org.andengine.d.b.b.b(this);

        a((org.andengine.c.c.c) this);
        h(true);
    }

    public static GameScene getInstance() {
        if (instance == null) {
            instance = new GameScene();
        }
        return instance;
    }

    /**
     * Refills the shared board from grid's size, name, file and cells rather than keeping grid.
     * Game info, flags and timer are reset before board.startAnimations() runs last.
     */
    void loadBoard(LevelGrid grid)
    {
        board.clearAll();
        board.setup(grid.columns, grid.rows, grid.levelName, grid.levelFile);
        board.loadBytes(grid.cells);
        Main.currentHud.updateButtons();
        Main.currentHud.updateTitle();
        Settings.tutorialSeen = false;
        Settings.lowQualityMode = false;
        EffectSpawner.enabled = true;
        Settings.getInstance().startTimer();
        board.startAnimations();
    }

    /**
     * Same steps as loadBoard, but level.authorName fills the name slot, no file is given, and the
     * cells are level.description.getBytes() in the platform default charset.
     */
    void loadTextLevel(LevelData level)
    {
        board.clearAll();
        // Text levels are square: the side is the root of the cell count
        int dimension = (int)Math.sqrt(level.description.length());
        // The cast truncates: 64 characters give 8 by 8, and so do 70.
        board.setup(dimension, dimension, level.authorName, null);
        board.loadBytes(level.description.getBytes());
        Main.currentHud.updateButtons();
        Main.currentHud.updateTitle();
        Settings.tutorialSeen = false;
        Settings.lowQualityMode = false;
        EffectSpawner.enabled = true;
        Settings.getInstance().startTimer();
        board.startAnimations();
    }

    /**
     * The round ends only when this removal empties board.mirrors. Screen states 0, 1 and 3 stop
     * the timer and flush a disabled EffectSpawner before opening the win, replay or next-level
     * scene; any other state does nothing more.
     */
    public void removeMirror(Iris mirror)
    {
        board.mirrors.remove(mirror);

        if ((board.mirrors.size() == 0) && (Settings.screenState == 0))
        {
            Settings.getInstance().stopTimer();
            EffectSpawner.enabled = false;
            EffectSpawner.getInstance().flush();
            // Progress is saved with the level before the increment, the current level with the
            // one after: level 4 stores 4 and then 5. The counter lives on the GameScene of the
            // other package.
            Settings.getInstance().setLevelProgress(Settings.gameMode, fr.quavovik.laser.scene.GameScene.getInstance().level);
            fr.quavovik.laser.scene.GameScene.getInstance().level++;
            Settings.getInstance().setCurrentLevel(Settings.gameMode, fr.quavovik.laser.scene.GameScene.getInstance().level);
            Settings.mainActivity.startSceneWin();
        } else {
            if ((board.mirrors.size() == 0) && (Settings.screenState == 1))
            {
                Settings.getInstance().stopTimer();
                EffectSpawner.enabled = false;
                EffectSpawner.getInstance().flush();
                Settings.mainActivity.startSceneReplay();
            }
            else if ((board.mirrors.size() == 0) && (Settings.screenState == 3))
            {
                Settings.getInstance().stopTimer();
                EffectSpawner.enabled = false;
                EffectSpawner.getInstance().flush();
                Settings.mainActivity.startSceneNextLevel();
            }
        }
    }

    /**
     * resetZoom runs before BoardLoadTask is passed to a(...), leaving zoom at 1.0 so drags do
     * nothing.
     */
    public void openBoard(LevelGrid grid) {
        U();
        resetZoom();
        a(new BoardLoadTask(this, grid));
    }

    public void openTextLevel(LevelData level) {
        resetZoom();
        a(new TextLevelLoadTask(this, level));
    }

    @Override
    public void a(org.andengine.d.b.b.b pPinchZoomDetector, a_2 pTouchEvent)
    {
        zoom = camera.q();
    }

    /**
     * zoom is not updated here, so repeated calls all scale from the same base. Example: zoom 1.5
     * and factor 1.6 give 2.4, sent as 2.0; factor 0.5 gives 0.75, so camera.a gets the screen
     * midpoint as in resetZoom and 1.0 is sent.
     */
    @Override
    public void a(org.andengine.d.b.b.b pPinchZoomDetector, a_2 pTouchEvent, float pZoomFactor)
    {
        float newZoomFactor = zoom * pZoomFactor;

        if (newZoomFactor > 2.0F)
        {
            newZoomFactor = 2.0F;
        } else if (newZoomFactor < 1.0F)
        {
            camera.a(Settings.screenWidth / 2.0F, Settings.screenHeight / 2.0F);
            newZoomFactor = 1.0F;
        }

        camera.d(newZoomFactor);
    }

    @Override
    public void a(org.andengine.d.b.b.d aPinchZoomDetector, int pPointerID, float pX, float pY)
    {}

    /**
     * While pinchDetector.a() is true, gestureDetector gets a(false) and not the event. Otherwise,
     * events whose f() is true first send it a(true). Always returns true.
     */
    @Override
    public boolean a(org.andengine.c.c.e scene, a_2 event)
    {
        pinchDetector.b(event);

        if (pinchDetector.a()) {
            gestureDetector.a(false);
        } else {
            if (event.f()) {
                gestureDetector.a(true);
            }
            gestureDetector.b(event);
        }

        return true;
    }

    @Override
    public boolean a(c_2 pSceneTouchEvent)
    {
        return super.a(pSceneTouchEvent);
    }

    /**
     * Leaves zoom at 1.0, which stops the drag handler until the storing scale handler changes it.
     */
    public void resetZoom() {
        Main.camera.d(1.0F);
        Main.camera.a(Settings.screenWidth / 2.0F, Settings.screenHeight / 2.0F);
        zoom = 1.0F;
    }

    /**
     * Same clamp as above, but the result is kept in zoom and becomes the base for the next call.
     */
    @Override
    public void b(org.andengine.d.b.b.b pPinchZoomDetector, a_2 pTouchEvent, float pZoomFactor)
    {
        float newZoomFactor = zoom * pZoomFactor;

        if (newZoomFactor > 2.0F)
        {
            newZoomFactor = 2.0F;
        } else if (newZoomFactor < 1.0F)
        {
            camera.a(Settings.screenWidth / 2.0F, Settings.screenHeight / 2.0F);
            newZoomFactor = 1.0F;
        }

        camera.d(newZoomFactor);
        zoom = newZoomFactor;
    }

    /**
     * Each offset is the drag distance, cut so that camera.k() * camera.q() stays between
     * lowerBound and rightSideBound and camera.j() * camera.q() stays between halfWidth and
     * highestPointB. A value already past a bound moves 0; a step that would cross one stops
     * exactly at it.
     */
    @Override
    public void b(org.andengine.d.b.b.d aPinchZoomDetector, int pPointerID, float pX, float pY)
    {
        float offsetX;
        float offsetY;
        // Keep the zoomed camera within the board
        if (zoom != 1.0F) {
            // Example: screenHeight 480, camera.q() 2, board.originY + gridHeight 400 and
            // gridHeight 300 give 960 - 240 - 80 = 640, so lowerBound is 340.
            float rightSideBound = Settings.screenHeight * camera.q() - Settings.screenHeight / 2.0F - (Settings.screenHeight - (board.originY + board.gridHeight)) * (camera.q() - 1.0F);
            lowerBound = rightSideBound - board.gridHeight;
            float highestPointB = Settings.screenWidth * camera.q() - Settings.screenWidth / 2.0F;

            if ((pY > 0.0F) && (camera.k() * camera.q() - pY < lowerBound) && (camera.k() * camera.q() > lowerBound))
            {
                offsetY = camera.k() * camera.q() - lowerBound;
            } else if ((pY > 0.0F) && (camera.k() * camera.q() - pY < lowerBound) && (camera.k() * camera.q() <= lowerBound))
            {
                offsetY = 0.0F;
            } else if ((pY < 0.0F) && (camera.k() * camera.q() - pY > rightSideBound) && (camera.k() * camera.q() < rightSideBound))
            {
                offsetY = camera.k() * camera.q() - rightSideBound;
            } else if ((pY < 0.0F) && (camera.k() * camera.q() - pY > rightSideBound) && (camera.k() * camera.q() >= rightSideBound))
            {
                offsetY = 0.0F;
            } else {
                offsetY = pY;
            }

            // Example: halfWidth 400, camera.j() * camera.q() 450 and pX 100 would reach 350, so
            // offsetX is 50; starting from 400 it is 0.
            if ((pX > 0.0F) && (camera.j() * camera.q() - pX < halfWidth) && (camera.j() * camera.q() > halfWidth))
            {
                offsetX = camera.j() * camera.q() - halfWidth;
            } else if ((pX > 0.0F) && (camera.j() * camera.q() - pX < halfWidth) && (camera.j() * camera.q() <= halfWidth))
            {
                offsetX = 0.0F;
            } else if ((pX < 0.0F) && (camera.j() * camera.q() - pX > highestPointB) && (camera.j() * camera.q() < highestPointB))
            {
                offsetX = camera.j() * camera.q() - highestPointB;
            } else if ((pX < 0.0F) && (camera.j() * camera.q() - pX > highestPointB) && (camera.j() * camera.q() >= highestPointB))
            {
                offsetX = 0.0F;
            } else {
                offsetX = pX;
            }

            camera.b(-offsetX, -offsetY);
        }
    }

    @Override
    public void c(org.andengine.d.b.b.d aPinchZoomDetector, int pPointerID, float pX, float pY)
    {}
}

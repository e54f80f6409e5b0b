/*
 * Scrollable level-select scene, built once as a singleton, that lays out one SectorHeader per
 * level and lets the player move the camera vertically between minCameraY and maxCameraY. Scene
 * touches go to a scroll detector whose three callbacks handle start, drag and end. A drag records
 * a velocity capped at 130, and on release applyScrollInertia keeps scrolling through a chain of
 * 0.02-second timers until the velocity reaches zero or a bound is hit. All state is static, so
 * cameraY survives between visits and restoreCameraY puts the camera back there.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.LevelEntry;
import fr.quavovik.laser.LevelManager;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.sprite.SectorHeader;

public class LevelSelectScene extends org.andengine.c.c.e implements org.andengine.c.c.c, org.andengine.d.b.b.e {
    /**
     * True while a drag has left a velocity for applyScrollInertia to apply. A new touch, a new
     * drag step, a zero velocity or reaching a bound clears it.
     */
    public static boolean isFlinging = false;
    /**
     * When true, applyScrollInertia only records the camera position and does not coast.
     */
    public static boolean isLocked = false;
    public static boolean isTouchDown = false;
    private static LevelSelectScene instance = null;
    private static org.andengine.d.b.b.f scrollDetector;
    private static org.andengine.c.c.a.d backgroundLayer = null;
    /**
     * Last drag delta, clamped to the range -130 to 130.
     */
    private static float flingVelocity = 0.0F;
    /**
     * Velocity used by the inertia loop, moved 0.5 toward zero on each tick.
     */
    private static float scrollVelocity = 0.0F;
    /**
     * Camera position saved by applyScrollInertia and first set to minCameraY; restoreCameraY
     * applies it again.
     */
    private static float cameraY;
    /**
     * Time of the last scroll start; the drag handler uses it to decide whether a step replaces
     * the velocity or is combined with it.
     */
    private static long touchDownTime;
    private static final float levelSpacing = (Settings.unitSize * 30.0F);
    private static final int levelCount = LevelManager.getLevelCount();
    private static final float halfWidth = (Settings.screenWidth * 0.5F);
    /**
     * Uses the same formula as the main menu's iconSize. For example, unitSize 1 and scaleLarge 10
     * give (int)(107.4 + 10) = 117.
     */
    private static final float levelTopOffset = (int) (179.0F * Settings.unitSize * 0.6F + Settings.scaleLarge);
    /**
     * Lower camera bound. For example, screenHeight 720 with levelTopOffset 117 gives 360 - 117 =
     * 243.
     */
    private static final float minCameraY = (Settings.screenHeight / 2.0F - levelTopOffset);
    /**
     * Example: 3 levels, headerHeight 100, spacing 30 gives 3*100 + 30*2 = 360, then minus half the
     * screen height plus topOffset.
     */
    private static final float maxCameraY = levelCount * SectorHeader.headerHeight + levelSpacing * (levelCount - 1) - Settings.screenHeight / 2.0F + Settings.topOffset;
    /**
     * One header per level, indexed from 0, while LevelManager levels are numbered from 1.
     */
    private static SectorHeader[] sectorHeaders = new SectorHeader[levelCount];

    private LevelSelectScene() {
        Settings.mainActivity.unloadSecondStoryTexture();
        Settings.mainActivity.unloadSplashTextures();
        // scrollDetector is static but created here, and this runs once because getInstance caches
        // the scene.
        scrollDetector = new org.andengine.d.b.b.f(this);
        a((org.andengine.c.c.c) this);
        h(true);
        isTouchDown = false;
        cameraY = minCameraY;

        org.andengine.opengl.d.e vbo = Settings.mainActivity.O();
        g(true);

        // The background layer is static and is built only when none exists yet.
        if (backgroundLayer == null) {
            org.andengine.opengl.c.c.b levelSelectBackgroundTexture = Main.mainMenuBackgroundTexture;
            org.andengine.c.e.e background = new LevelSelectBackground(this, 0.0F, 0.0F, levelSelectBackgroundTexture, vbo);
            float scaleX = Settings.screenWidth / background.c();
            float scaleY = Settings.screenHeight / background.d();
            background.a(0.0F, 0.0F);
            // Passes the larger of the two ratios to a(float). For example, ratios 1.25 and
            // 1.40625 pick 1.40625. Ratios of exactly 1 and 1 skip the call.
            if (scaleX != 1.0F || scaleY != 1.0F) {
                if (scaleX > scaleY) {
                    background.a(scaleX);
                } else {
                    background.a(scaleY);
                }
            }
            // Offsets by half the difference between the screen size and e() or f(). For example,
            // 1280 and 1440 give -80.
            background.d((Settings.screenWidth - background.e()) / 2.0F);
            background.e((Settings.screenHeight - background.f()) / 2.0F);
            backgroundLayer = new org.andengine.c.c.a.d(background);
        }

        a(backgroundLayer);
        for (int i = 0; i < levelCount; i++) {
            // Levels are fetched from 1, so entry i + 1 goes to header i.
            LevelEntry entry = LevelManager.getLevel(i + 1);
            // Example: headerHeight 100 and spacing 30 put the headers at 0, 130 and 260.
            float levelX = ((i == 0 ? 0.0F : levelSpacing) + SectorHeader.headerHeight) * i;
            SectorHeader header = new SectorHeader(entry, levelX, vbo);
            header.a(0.0F, 0.0F);
            header.a(SectorHeader.unitScale);
            c(header);
            a((org.andengine.c.c.d) header);
            sectorHeaders[i] = header;
        }
    }

    /**
     * Builds the scene on the first call and returns the same object afterwards, so the
     * constructor's texture unloading happens only once.
     */
    public static LevelSelectScene getInstance() {
        if (instance == null) {
            instance = new LevelSelectScene();
        }
        return instance;
    }

    /**
     * Performs one inertia step. It runs at scroll end and on each ScrollTimerCallback tick,
     * applies one decayed velocity, and schedules the next tick only if the camera moved. Starting
     * from 2.0, the steps are 1.5, 1.0, 0.5 and 0, and the call after that finds zero and stops.
     */
    final void applyScrollInertia() {
        if (isLocked) {
            cameraY = Main.camera.k();
            return;
        }
        if (!isFlinging || scrollVelocity == 0.0F) {
            isFlinging = false;
            cameraY = Main.camera.k();
            return;
        }
        // Slow the fling by 0.5 per tick and keep scrolling while the camera can still move.
        if (scrollVelocity < 0.0F) {
            // Clamped so the decay never crosses zero: -0.3 becomes 0, not 0.2.
            scrollVelocity = (scrollVelocity + 0.5F < 0.0F) ? (scrollVelocity + 0.5F) : 0.0F;
        } else {
            scrollVelocity = (scrollVelocity - 0.5F > 0.0F) ? (scrollVelocity - 0.5F) : 0.0F;
        }
        if (scrollCameraBy(scrollVelocity)) {
            // Schedules ScrollTimerCallback after 0.02 seconds; it removes that timer and calls
            // back into this method.
            Settings.mainActivity.N().a(new org.andengine.b.b.b.b(0.02F, new ScrollTimerCallback(this)));
        } else {
            isFlinging = false;
        }
        // Saved on every path so that restoreCameraY can return to it.
        cameraY = Main.camera.k();
    }

    /**
     * Moves the camera by -deltaY unless k() - deltaY would pass a bound. In that case it pins the
     * camera at the bound with halfWidth and returns false, which ends the fling. For example,
     * with minCameraY 243, k() 250 and deltaY 10, the result 240 is below 243, so the camera is
     * pinned at 243. A deltaY of 0 moves nothing and still returns true.
     */
    private boolean scrollCameraBy(float deltaY) {
        if (deltaY > 0.0F && Main.camera.k() - deltaY < minCameraY) {
            Main.camera.a(halfWidth, minCameraY);
            return false;
        }
        if (deltaY < 0.0F && Main.camera.k() - deltaY > maxCameraY) {
            Main.camera.a(halfWidth, maxCameraY);
            return false;
        }
        Main.camera.b(0.0F, -deltaY);
        return true;
    }

    @Override
    public void a(org.andengine.d.b.b.d scrollDetector, int pointerId, float deltaX, float deltaY) {
        isFlinging = false;
        flingVelocity = 0.0F;
        scrollVelocity = 0.0F;
        touchDownTime = System.currentTimeMillis();
        isTouchDown = true;
    }

    @Override
    public boolean a(org.andengine.c.c.e scene, org.andengine.d.b.a_2 touchEvent) {
        if (touchEvent.f()) {
            isFlinging = false;
            scrollDetector.a(true);
        } else {
            touchEvent.g();
        }
        scrollDetector.b(touchEvent);
        return true;
    }

    /**
     * Puts the camera back at the position applyScrollInertia last saved, centred horizontally at
     * halfWidth.
     */
    public void restoreCameraY() {
        Main.camera.a(halfWidth, cameraY);
    }

    @Override
    public void b(org.andengine.d.b.b.d scrollDetector, int pointerId, float deltaX, float deltaY) {
        isFlinging = false;
        if (scrollCameraBy(deltaY)) {
            if (deltaY > 0.0F) {
                flingVelocity = deltaY > 130.0F ? 130.0F : deltaY;
                scrollVelocity = (System.currentTimeMillis() - touchDownTime) > 140L ? flingVelocity : Math.max(flingVelocity, scrollVelocity);
            } else {
                flingVelocity = deltaY < -130.0F ? -130.0F : deltaY;
                scrollVelocity = (System.currentTimeMillis() - touchDownTime) > 140L ? flingVelocity : Math.min(flingVelocity, scrollVelocity);
            }
            isFlinging = true;
        }
    }

    /**
     * Refreshes the first header whose level id equals Settings.gameMode; nothing happens if none
     * matches.
     */
    public void highlightCurrentLevel() {
        for (int i = 0; i < levelCount; i++) {
            if (Settings.gameMode == sectorHeaders[i].info.id) {
                sectorHeaders[i].refreshSectorText();
                return;
            }
        }
    }

    @Override
    public void c(org.andengine.d.b.b.d scrollDetector, int pointerId, float deltaX, float deltaY) {
        isTouchDown = false;
        applyScrollInertia();
    }
}

/*
 * Builds a tall page of icon-and-text rows, centred credit lines and a replay button, then drives
 * Main.camera over it from touches. The handlers taking an org.andengine.d.b.b.d record the
 * touch-down time, move the camera through applyScroll, and on release start the momentum of
 * updateScroll. applyScroll keeps camera.k() between baseY and maxScroll, and maxScroll stays 0
 * until buildHelpLayout sets it. Scroll state lives in static fields shared by every handler. The
 * static final layout sizes come from Settings when the class is first loaded.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.Settings;

import org.andengine.c.f.a_2;
import org.andengine.c.f.b_2;

public class HelpScene
        extends org.andengine.c.c.e
        implements org.andengine.c.c.c, org.andengine.d.b.b.e
{
    /**
     * Set after a drag step that applyScroll accepted. Cleared on touch down, at a bound, or once
     * velocity has reached 0.
     */
    public static boolean scrolling = false;

    /**
     * While true, updateScroll returns at once and no momentum runs.
     */
    public static boolean locked = false;

    public static boolean touchHeld = false;

    private static HelpScene instance = null;

    private static org.andengine.d.b.b.f gestureDetector = null;

    private static org.andengine.c.c.a.d backgroundLayer = null;

    /**
     * Last accepted drag distance, clamped to ±130.
     */
    private static float dragDelta = 0.0F;

    /**
     * Momentum per updateScroll step; its sign follows the drag, and each step takes 0.5 off its
     * size.
     */
    private static float velocity = 0.0F;
    /**
     * Drags more than 140 ms after this time replace velocity instead of keeping the larger value.
     */
    private static long touchDownTime;
    static Main activity;
    /**
     * Highest camera.k() allowed; it is 0 until buildHelpLayout computes it.
     */
    private static float maxScroll = 0.0F;

    /**
     * These static finals are computed once, at class initialisation, from Settings. Screen size
     * and unitSize must be set before HelpScene is first used, and later changes to them are not
     * picked up.
     */
    private static final float centerX = Settings.screenWidth * 0.5F;

    /**
     * The cast truncates before the value is stored as a float: unitSize 1 and scaleLarge 0 give
     * 107.4, stored as 107.
     */
    private static final float headerHeight = (int)(179.0F * Settings.unitSize * 0.6F + Settings.scaleLarge);
    /**
     * Lowest camera.k(): with screenHeight 800, headerHeight 107 and unitSize 1 it is 400 - 147 =
     * 253.
     */
    private static final float baseY = Settings.screenHeight / 2.0F - (headerHeight + Settings.unitSize * 40.0F);
    private static final float buttonWidth = 194.0F * Settings.unitSize * 0.6F;
    private static final float sideMargin = Settings.unitSize * 20.0F;
    private static final float sectionGap = Settings.unitSize * 40.0F;

    private static final float textX = buttonWidth + sideMargin;
    private static final float textScale = Settings.unitSize * 0.45F;
    /**
     * Screen width left after the icon column and both margins, divided by textScale, the factor
     * later passed to each text's a(...). screenWidth 480 and unitSize 1 give (480 - 156.4) / 0.45
     * ≈ 719.
     */
    private static final float textWidth = (Settings.screenWidth - (buttonWidth + sideMargin * 2.0F)) / textScale;

    private static final float creditsWidth = (Settings.screenWidth - sideMargin * 2.0F) / textScale;

    private HelpScene()
    {
        activity = Settings.mainActivity;
        gestureDetector = new org.andengine.d.b.b.f(this);

        a((org.andengine.c.c.c) this);
        h(true);

        touchHeld = false;
    }

    public static HelpScene getInstance() {
        if (instance == null) {
            instance = new HelpScene();
        }
        return instance;
    }

    /**
     * Adds rows top-down using a running lastY. Each row puts an icon at (0, lastY) scaled by
     * buttonWidth / c() and its text at (textX, lastY), then advances lastY by the text's f() plus
     * sectionGap, so a taller text pushes every later row down. Credits use sideMargin,
     * creditsWidth and centred wrapping.
     */
    final void buildHelpLayout()
    {
        activity.loadTileTexture("help.jpg");
        org.andengine.opengl.d.e tex = activity.O();

        g(true);
        org.andengine.c.e.e background = new HelpBackgroundSprite(this, 0.0F, 0.0F, Main.tileTexture, tex);

        // Example: a 480 by 800 screen and a 512 by 512 background give scaleX 0.9375 and scaleY
        // about 1.56, and the larger one is used.
        float scaleX = Settings.screenWidth / background.c();
        float scaleY = Settings.screenHeight / background.d();
        background.a(0.0F, 0.0F);

        // Cover the whole screen with the background
        if ((scaleX != 1.0F) || (scaleY != 1.0F))
        {
            background.a(scaleX > scaleY ? scaleX : scaleY);
        }

        backgroundLayer = new org.andengine.c.c.a.d(background);
        a(backgroundLayer);

        org.andengine.c.e.e element = new org.andengine.c.e.e(0.0F, 0.0F, Main.fbBarTexture, tex);

        element.a(0.0F, 0.0F);
        element.a(buttonWidth / element.c());
        c(element);
        b_2 text = new b_2(textX, 0.0F + 0.0F, Main.fontAtWriter, activity.getText(R.string.helpFbdeco), new org.andengine.c.f.c(a_2.WORDS, textWidth), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        // The first row starts at 0, so lastY begins at that text's f() before the gap is added.
        float lastY = 0.0F + text.f();
        lastY += sectionGap;
        element = new org.andengine.c.e.e(0.0F, lastY, Main.fbBarTexture, tex);
        element.a(0.0F, 0.0F);
        element.a(buttonWidth / element.c());
        c(element);

        // Adds a child sprite at (0, 10) to the second icon; no other row has one.
        element.c(new org.andengine.c.e.e(0.0F, 10.0F, Main.ledGreenOnTexture, tex));

        text = new b_2(textX, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.helpFbco), new org.andengine.c.f.c(a_2.WORDS, textWidth), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap;
        element = new org.andengine.c.e.e(0.0F, lastY, Main.campaignIconTexture, tex);
        element.a(0.0F, 0.0F);
        element.a(buttonWidth / element.c());
        c(element);

        text = new b_2(textX, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.helpCamp), new org.andengine.c.f.c(a_2.WORDS, textWidth), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap;
        element = new org.andengine.c.e.e(0.0F, lastY, Main.editorIconTexture, tex);
        element.a(0.0F, 0.0F);
        element.a(buttonWidth / element.c());
        c(element);

        text = new b_2(textX, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.helpEditor), new org.andengine.c.f.c(a_2.WORDS, textWidth), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap;
        element = new org.andengine.c.e.e(0.0F, lastY, Main.communityIconTexture, tex);
        element.a(0.0F, 0.0F);
        element.a(buttonWidth / element.c());
        c(element);

        text = new b_2(textX, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.helpCommunity), new org.andengine.c.f.c(a_2.WORDS, textWidth), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap;
        element = new org.andengine.c.e.e(0.0F, lastY, Main.shareIconTexture, tex);
        element.a(0.0F, 0.0F);
        element.a(buttonWidth / element.c());
        c(element);

        text = new b_2(textX, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.helpShare), new org.andengine.c.f.c(a_2.WORDS, textWidth), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap;
        element = new org.andengine.c.e.e(0.0F, lastY, Main.goIconTexture, tex);
        element.a(0.0F, 0.0F);
        element.a(buttonWidth / element.c());
        c(element);

        text = new b_2(textX, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.helpGo), new org.andengine.c.f.c(a_2.WORDS, textWidth), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap;
        element = new org.andengine.c.e.e(0.0F, lastY, Main.uploadIconTexture, tex);
        element.a(0.0F, 0.0F);
        element.a(buttonWidth / element.c());
        c(element);

        text = new b_2(textX, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.helpUpload), new org.andengine.c.f.c(a_2.WORDS, textWidth), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap;
        element = new org.andengine.c.e.e(0.0F, lastY, Main.saveIconTexture, tex);
        element.a(0.0F, 0.0F);
        element.a(buttonWidth / element.c());
        c(element);

        text = new b_2(textX, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.helpSave), new org.andengine.c.f.c(a_2.WORDS, textWidth), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap;
        element = new org.andengine.c.e.e(0.0F, lastY, Main.shiftedIconTexture, tex);
        element.a(0.0F, 0.0F);
        element.a(buttonWidth / element.c());
        c(element);

        text = new b_2(textX, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.helpShift), new org.andengine.c.f.c(a_2.WORDS, textWidth), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        // A doubled gap separates the icon rows from the credit lines, and another comes before
        // the replay button.
        lastY += text.f() + sectionGap * 2.0F;

        text = new b_2(sideMargin, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.credits), new org.andengine.c.f.c(a_2.WORDS, creditsWidth, org.andengine.f.b_2.CENTER), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap;

        text = new b_2(sideMargin, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.design), new org.andengine.c.f.c(a_2.WORDS, creditsWidth, org.andengine.f.b_2.CENTER), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap;

        text = new b_2(sideMargin, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.musics), new org.andengine.c.f.c(a_2.WORDS, creditsWidth, org.andengine.f.b_2.CENTER), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap;

        text = new b_2(sideMargin, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.music1), new org.andengine.c.f.c(a_2.WORDS, creditsWidth, org.andengine.f.b_2.CENTER), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap;

        text = new b_2(sideMargin, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.music2), new org.andengine.c.f.c(a_2.WORDS, creditsWidth, org.andengine.f.b_2.CENTER), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap;

        text = new b_2(sideMargin, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.music3), new org.andengine.c.f.c(a_2.WORDS, creditsWidth, org.andengine.f.b_2.CENTER), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap;

        text = new b_2(sideMargin, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.music4), new org.andengine.c.f.c(a_2.WORDS, creditsWidth, org.andengine.f.b_2.CENTER), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap;

        text = new b_2(sideMargin, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.sounds), new org.andengine.c.f.c(a_2.WORDS, creditsWidth, org.andengine.f.b_2.CENTER), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap;

        // Besides the string resource, this line shows the screen width, height and density from
        // Settings.
        text = new b_2(sideMargin, lastY + 0.0F, Main.fontAtWriter, activity.getText(R.string.dev) + "                screen width=" + Settings.screenWidth + " height=" + Settings.screenHeight + " density=" + Settings.density, new org.andengine.c.f.c(a_2.WORDS, creditsWidth, org.andengine.f.b_2.CENTER), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        lastY += text.f() + sectionGap * 2.0F;

        // The button is built at lastY. d(...) then gets half the screen width minus half its e(),
        // and it is passed to both c(...) and a(...).
        element = new ReplayButton(this, 0.0F, lastY, Main.redoIconTexture, tex);

        element.a(0.0F, 0.0F);
        element.a(buttonWidth / element.c());
        element.d(Settings.screenWidth * 0.5F - element.e() * 0.5F);
        c(element);
        a((org.andengine.c.c.d) element);

        text = new b_2(sideMargin, lastY + 0.0F + element.f(), Main.fontAtWriter, activity.getText(R.string.replay), new org.andengine.c.f.c(a_2.WORDS, creditsWidth, org.andengine.f.b_2.CENTER), tex);

        text.a(0.0F, 0.0F);
        text.a(textScale);
        c(text);

        // Math.max keeps maxScroll at or above baseY. On a short page the range collapses to
        // baseY, and every nonzero step is clamped back there.
        maxScroll = Math.max(baseY, text.v() + text.f()
                - Settings.screenHeight / 2.0F + Settings.topOffset + sectionGap);
    }

    /**
     * Each call takes 0.5 off the size of velocity without crossing zero, then applies it. While
     * applyScroll accepts the step, it registers through activity.N().a(...) an object built from
     * 0.02F and a HelpScrollTimerCallback; a clamped step ends scrolling. Example: 1.3 becomes
     * 0.8, then 0.3, then 0. The 0 step is still accepted, and the call after that finds velocity
     * 0 and clears scrolling.
     */
    final void updateScroll()
    {
        if (locked) {
            return;
        }

        // Let the scroll momentum fade out
        if ((scrolling) && (velocity != 0.0F)) {
            if (velocity < 0.0F) {
                velocity = velocity + 0.5F < 0.0F ? velocity + 0.5F : 0.0F;
            } else {
                velocity = velocity - 0.5F > 0.0F ? velocity - 0.5F : 0.0F;
            }

            if (applyScroll(velocity))
            {
                activity.N().a(new org.andengine.b.b.b.b(0.02F, new HelpScrollTimerCallback(this)));
            }
            else
            {
                scrolling = false;
            }
        } else {
            scrolling = false;
        }
    }

    /**
     * Returns true only when it moves the camera by -deltaY. A step that would take camera.k()
     * below baseY or above maxScroll instead calls a(centerX, bound) and returns false. Example:
     * with baseY 253 and camera.k() 260, a step of 10 would give 250, so the camera is set to 253.
     */
    private boolean applyScroll(float deltaY)
    {
        boolean result = false;
        if ((deltaY > 0.0F) && (Main.camera.k() - deltaY < baseY)) {
            Main.camera.a(centerX, baseY);
        } else if ((deltaY < 0.0F) && (Main.camera.k() - deltaY > maxScroll)) {
            Main.camera.a(centerX, maxScroll);
        }
        else {
            Main.camera.b(0.0F, -deltaY);
            result = true;
        }

        return result;
    }

    /**
     * Touch down stops momentum, zeroes both deltas and starts the 140 ms window used by the drag
     * handler.
     */
    @Override
    public void a(org.andengine.d.b.b.d pTapScrollDetector, int pPointerID, float pX, float pY) {
        scrolling = false;

        dragDelta = 0.0F;
        velocity = 0.0F;
        touchDownTime = System.currentTimeMillis();
        touchHeld = true;
    }

    /**
     * A touch whose f() is true stops momentum and sends a(true) to gestureDetector; other touches
     * get g() called. Either way the detector receives the event.
     */
    @Override
    public boolean a(org.andengine.c.c.e pScene, org.andengine.d.b.a_2 pSceneTouchEvent)
    {
        if (pSceneTouchEvent.f()) {
            scrolling = false;
            gestureDetector.a(true);
        } else {
            pSceneTouchEvent.g();
        }
        gestureDetector.b(pSceneTouchEvent);

        return true;
    }

    /**
     * After a HelpSceneInitTask is passed to a(...), the camera gets (centerX, baseY), the same
     * call applyScroll makes at the lower bound.
     */
    public void show() {
        U();
        a(new HelpSceneInitTask(this));

        Main.camera.a(centerX, baseY);
    }

    /**
     * scrolling is set again only if applyScroll accepts the step, so a drag into a bound leaves
     * no momentum. Within 140 ms of touch down, the larger step in the same direction is kept:
     * drags of 40 then 20 keep velocity 40, and later a 20 replaces it. A reversed step always
     * replaces it.
     */
    @Override
    public void b(org.andengine.d.b.b.d pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY)
    {
        scrolling = false;
        if (applyScroll(pDistanceY)) {
            if (pDistanceY > 0.0F) {
                dragDelta = (pDistanceY > 130.0F ? 130.0F : pDistanceY);
                velocity = System.currentTimeMillis() - touchDownTime > 140L ? dragDelta : Math.max(dragDelta, velocity);
            } else {
                dragDelta = (pDistanceY < -130.0F ? -130.0F : pDistanceY);
                velocity = System.currentTimeMillis() - touchDownTime > 140L ? dragDelta : Math.min(dragDelta, velocity);
            }
            scrolling = true;
        }
    }

    /**
     * Release hands over to updateScroll, which continues only if the last drag step left
     * scrolling true.
     */
    @Override
    public void c(org.andengine.d.b.b.d pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY)
    {
        touchHeld = false;
        updateScroll();
    }
}

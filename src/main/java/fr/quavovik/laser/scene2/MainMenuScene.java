/*
 * Main menu scene, built once as a singleton. The constructor fits a shared background to the
 * screen, then places the play, editor, community, options, info, shop and exit buttons with their
 * outline sprites, two a_2 objects and text labels. Most items are positioned from items placed
 * before them, so the order of construction matters. Twenty p objects are attached one per
 * decorative item. refreshLoginState passes 0 to h() on those items and calls d() on every p, and
 * the next a_ pass repeats the d() calls, posts a ShowViewRunnable to the UI thread and sets
 * menuState to 0. The badge on the corner icon follows whether the active Facebook session is
 * open.
 */
package fr.quavovik.laser.scene2;

import com.facebook.Session;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.Settings;

import org.andengine.c.b.a_2;
import org.andengine.c.f.b_2;

public class MainMenuScene extends org.andengine.c.c.e {
    private static org.andengine.c.e.e playButton;
    private static org.andengine.c.e.e communityButton;
    private static org.andengine.c.e.e editorButton;
    private static org.andengine.c.e.e shopButton;
    private static org.andengine.c.e.e infoButton;
    private static org.andengine.c.e.e optionsButton;
    private static org.andengine.c.e.e exitButton;
    private static org.andengine.c.e.e cornerIcon;
    private static org.andengine.c.e.e facebookBadge;
    private static org.andengine.c.e.e editorSlot;
    private static org.andengine.c.e.e playSlot;
    private static org.andengine.c.e.e playBadge;
    private static org.andengine.c.e.e playBadgeShadow;
    private static org.andengine.c.e.e communitySlot;
    private static org.andengine.c.e.e communityBadge;
    private static org.andengine.c.e.e communityBadgeShadow;
    private static org.andengine.c.e.e optionsSlot;
    private static org.andengine.c.e.e shopSlot;
    private static org.andengine.c.e.e shopBadge;
    private static org.andengine.c.e.e shopBadgeShadow;
    private static org.andengine.c.e.e infoSlot;
    private static a_2 editorArrow;
    private static a_2 communityArrow;
    private static b_2 playLabel;
    private static MainMenuScene instance;
    private static b_2 editorLabel;
    private static b_2 communityLabel;
    private static b_2 optionsLabel;
    private static b_2 shopLabel;
    private static b_2 infoLabel;
    /**
     * Set from Settings.mainActivity in the constructor and read by the menu buttons' touch
     * handlers, so those handlers work only after getInstance has run.
     */
    static Main activity;
    private static org.andengine.c.c.a.d backgroundLayer = null;
    /**
     * Set by refreshLoginState and consumed by the next a_ call.
     */
    private static boolean pendingUiUpdate;
    /**
     * Declared with element type g but filled with p objects. Each index is tied to one item by
     * the attachments at the end of the constructor.
     */
    private static org.andengine.c.a.g[] particles = new org.andengine.c.a.p[20];
    /**
     * Makes a_ unload the story and splash textures only on its first pending pass.
     */
    private static boolean firstLaunch = true;

    private MainMenuScene() {
        activity = Settings.mainActivity;
        org.andengine.opengl.d.e vbo = activity.O();
        g(true);

        // Built only when no layer exists yet, so the MainMenuBackground sprite is created once
        // and reused.
        if (backgroundLayer == null) {
            org.andengine.c.e.e background = new MainMenuBackground(this, 0, 0, Main.mainMenuBackgroundTexture, vbo);
            float scaleX = Settings.screenWidth / background.c();
            float scaleY = Settings.screenHeight / background.d();
            background.a(0, 0);
            // Passes the larger of screenWidth / c() and screenHeight / d() to a(float). For
            // example, 1.25 against 1.40625 picks 1.40625. Exactly 1 and 1 skips the call.
            if (scaleX != 1 || scaleY != 1) {
                if (scaleX > scaleY) {
                    background.a(scaleX);
                } else {
                    background.a(scaleY);
                }
            }

            // Offsets by half the gap between the screen and e() or f(). For example, 1280 and
            // 1440 give -80.
            background.d((Settings.screenWidth - background.e()) / 2.0F);
            background.e((Settings.screenHeight - background.f()) / 2.0F);
            backgroundLayer = new org.andengine.c.c.a.d(background);
        }

        a(backgroundLayer);
        Main.ready = false;
        exitButton = new ExitButton(this, 0, 0, Main.exitIconTexture, vbo);
        exitButton.a(0, 0);
        exitButton.a(Settings.unitSize * 0.6F);
        c(exitButton);
        a((org.andengine.c.c.d) exitButton);

        // Same formula as LevelSelectScene.levelTopOffset. For example, unitSize 1 and scaleLarge
        // 10 give (int)117.4 = 117.
        int iconSize = (int) (179.0F * Settings.unitSize * 0.6F + Settings.scaleLarge);
        cornerIcon = new org.andengine.c.e.e(0, 0, Main.fbBarTexture, vbo);
        cornerIcon.a(0, 0);
        // The factor is iconSize divided by d(). For example, 117 over a d() of 234 gives 0.5.
        cornerIcon.a(iconSize / cornerIcon.d());
        // The x value is screenWidth minus e() minus scaleLarge truncated to int.
        cornerIcon.d(Settings.screenWidth - cornerIcon.e() - (int) Settings.scaleLarge);
        c(cornerIcon);

        // A child of cornerIcon, so its 0, 10 position is relative to that icon. It starts with
        // d(false) until refreshLoginState checks the session.
        facebookBadge = new org.andengine.c.e.e(0.0F, 10.0F, Main.ledGreenOnTexture, vbo);
        cornerIcon.c(facebookBadge);
        facebookBadge.d(false);

        playButton = new PlayButton(this, 0, 0, Main.campaignIconTexture, vbo);
        playButton.a(0, 0);
        playButton.a(Settings.unitSize);
        // Placed from exitButton's values, so exitButton must be set up first. The editor
        // and community buttons in turn depend on playButton.
        playButton.e(exitButton.v() + exitButton.f() * 2.0F);
        // Horizontally centred. For example, screenWidth 1280 and e() 300 give 490.
        playButton.d((Settings.screenWidth - playButton.e()) / 2.0F);
        c(playButton);
        a((org.andengine.c.c.d) playButton);

        // playBadge and playSlot hang off playButton, and playBadgeShadow hangs off playBadge, so
        // their fixed offsets are relative to those parents.
        playBadge = new org.andengine.c.e.e(-31.0F, -13.0F, Main.contoursLinkTexture, vbo);
        playBadge.b(true);
        playButton.c(playBadge);
        playSlot = new org.andengine.c.e.e(0.0F, 0.0F, Main.contoursTexture, vbo);
        playButton.c(playSlot);
        playBadgeShadow = new org.andengine.c.e.e(-30.0F, -12.5F, Main.contoursRoundTexture, vbo);
        playBadge.c(playBadgeShadow);
        editorButton = new EditorButton(this, 0, 0, Main.editorIconTexture, vbo);
        editorButton.a(0, 0);
        editorButton.a(Settings.unitSize);
        // Placed half of playButton's f() below its v(). The x value is playButton.u() minus five
        // sixths of editorButton.e(). For example, u() 490 and e() 300 give 240.
        editorButton.e(playButton.v() + playButton.f() / 2.0F);
        editorButton.d(playButton.u() - editorButton.e() + editorButton.e() / 6.0F);
        c(editorButton);
        a((org.andengine.c.c.d) editorButton);

        // Built from editorButton's position set just above, so that position must already be
        // final when this line runs.
        editorArrow = new a_2(editorButton.u() + 6.0F * Settings.unitSize, editorButton.v() + 90.0F * Settings.unitSize, 0.0F, editorButton.v() + 90.0F * Settings.unitSize, vbo);
        editorArrow.j(3.0F * Settings.unitSize);
        editorArrow.a(0.84313726F, 1.0F, 0.14509805F);
        c(editorArrow);
        editorSlot = new org.andengine.c.e.e(0.0F, 0.0F, Main.contoursTexture, vbo);
        editorButton.c(editorSlot);

        communityButton = new CommunityButton(this, 0, 0, Main.communityIconTexture, vbo);
        communityButton.a(0, 0);
        communityButton.a(Settings.unitSize);
        communityButton.e(playButton.v() + playButton.f() / 2.0F);
        // Mirrors the editor placement on the other side. For example, 490 + 300 - 50 = 740.
        communityButton.d(playButton.u() + playButton.e() - communityButton.e() / 6.0F);
        c(communityButton);
        a((org.andengine.c.c.d) communityButton);
        communitySlot = new org.andengine.c.e.e(140.0F, -13.0F, Main.contoursLinkTexture, vbo);
        communityButton.c(communitySlot);
        // Same pattern as editorArrow, but it uses 186 and 91 unit offsets and screenWidth in
        // place of 0.
        communityArrow = new a_2(communityButton.u() + 186.0F * Settings.unitSize, communityButton.v() + 91.0F * Settings.unitSize, Settings.screenWidth, communityButton.v() + 91.0F * Settings.unitSize, vbo);
        communityArrow.j(3.0F * Settings.unitSize);
        communityArrow.a(0.84313726F, 1.0F, 0.14509805F);
        c(communityArrow);
        communityBadgeShadow = new org.andengine.c.e.e(0.0F, 0.0F, Main.contoursTexture, vbo);
        communityButton.c(communityBadgeShadow);
        // Takes its x value from communitySlot.c(), so communitySlot must be created first.
        // shopBadgeShadow depends on shopBadge in the same way.
        communityBadge = new org.andengine.c.e.e(communitySlot.c() - 4.0F, -12.5F, Main.contoursRoundTexture, vbo);
        communitySlot.c(communityBadge);
        infoButton = new InfoButton(this, 0, 0, Main.aboutTexture, vbo);
        infoButton.a(0, 0);
        infoButton.a(Settings.unitSize * 0.6F);
        // Info and options share this y formula from bottomY, scaleMedium and their own f(). Their
        // x values sit 40 * unitSize either side of the screen centre.
        infoButton.e(Settings.bottomY - Settings.scaleMedium * 2.0F - infoButton.f());
        infoButton.d(Settings.screenWidth / 2.0F + Settings.unitSize * 40.0F);
        c(infoButton);
        a((org.andengine.c.c.d) infoButton);
        infoSlot = new org.andengine.c.e.e(0.0F, 0.0F, Main.contoursTexture, vbo);
        infoButton.c(infoSlot);
        optionsButton = new OptionsButton(this, 0, 0, Main.optionsIconTexture, vbo);
        optionsButton.a(0, 0);
        optionsButton.a(Settings.unitSize * 0.6F);
        optionsButton.e(Settings.bottomY - Settings.scaleMedium * 2.0F - optionsButton.f());
        optionsButton.d(Settings.screenWidth / 2.0F - optionsButton.e() - Settings.unitSize * 40.0F);
        c(optionsButton);
        a((org.andengine.c.c.d) optionsButton);
        optionsSlot = new org.andengine.c.e.e(0.0F, 0.0F, Main.contoursTexture, vbo);
        optionsButton.c(optionsSlot);
        shopButton = new ShopButton(this, 0, 0, Main.storeIconTexture, vbo);
        shopButton.a(0, 0);
        shopButton.a(Settings.unitSize * 0.6F);
        // Derived from optionsButton, so options must be placed before shop.
        shopButton.e(optionsButton.v() - optionsButton.f() * 0.5F);
        shopButton.d((Settings.screenWidth - shopButton.e()) / 2.0F);
        c(shopButton);
        a((org.andengine.c.c.d) shopButton);
        shopSlot = new org.andengine.c.e.e(0.0F, 0.0F, Main.contoursTexture, vbo);
        shopButton.c(shopSlot);
        shopBadge = new org.andengine.c.e.e(140.0F, -13.0F, Main.contoursLinkTexture, vbo);
        shopButton.c(shopBadge);
        shopBadgeShadow = new org.andengine.c.e.e(shopBadge.c() - 4.0F, -12.5F, Main.contoursRoundTexture, vbo);
        shopBadge.c(shopBadgeShadow);

        // With unitSize 1, the values are 0.6 and 0.5 for the label factors, and 0.3, -22 and -17
        // for the offsets.
        float fontScaleLarge = Settings.unitSize * 0.6F;
        float fontScaleSmall = Settings.unitSize * 0.5F;
        float labelOffsetBelow = Settings.unitSize * 0.3F;
        float labelOffsetAbove = -Settings.unitSize * 22.0F;
        float labelOffsetMinor = -Settings.unitSize * 17.0F;

        String playLabelText = activity.getResources().getString(R.string.play);
        playLabel = new b_2(0.0F, 0.0F, Main.fontTypewriter, playLabelText, vbo);
        playLabel.a(0.0F, 0.0F);
        playLabel.a(fontScaleLarge);
        playLabel.a(0.84313726F, 1.0F, 0.14509805F);
        playLabel.b(770, 771);
        // Centred on the button as u() + e()/2 - label e()/2. This label and the shop label go
        // above the button at v() - label f() - labelOffsetBelow.
        playLabel.d(playButton.u() + playButton.e() * 0.5F - playLabel.e() * 0.5F, playButton.v() - playLabel.f() - labelOffsetBelow);
        c(playLabel);
        String editorLabelText = activity.getResources().getString(R.string.editor);
        editorLabel = new b_2(0.0F, 0.0F, Main.fontTypewriter, editorLabelText, vbo);
        editorLabel.a(0.0F, 0.0F);
        editorLabel.a(fontScaleLarge);
        editorLabel.a(0.84313726F, 1.0F, 0.14509805F);
        editorLabel.b(770, 771);
        // The y value is button v() + f() + label f() + labelOffsetAbove, for example an offset of
        // -22 with unitSize 1. The options and info labels use labelOffsetMinor instead.
        editorLabel.d(editorButton.u() + editorButton.e() * 0.5F - editorLabel.e() * 0.5F, editorButton.v() + editorButton.f() + editorLabel.f() + labelOffsetAbove);
        c(editorLabel);
        String communityLabelText = activity.getResources().getString(R.string.community);
        communityLabel = new b_2(0.0F, 0.0F, Main.fontTypewriter, communityLabelText, vbo);
        communityLabel.a(0.0F, 0.0F);
        communityLabel.a(fontScaleLarge);
        communityLabel.a(0.84313726F, 1.0F, 0.14509805F);
        communityLabel.b(770, 771);
        communityLabel.d(communityButton.u() + communityButton.e() * 0.5F - communityLabel.e() * 0.5F, communityButton.v() + communityButton.f() + communityLabel.f() + labelOffsetAbove);
        c(communityLabel);
        String optionsLabelText = activity.getResources().getString(R.string.options);
        optionsLabel = new b_2(0.0F, 0.0F, Main.fontTypewriter, optionsLabelText, vbo);
        optionsLabel.a(0.0F, 0.0F);
        optionsLabel.a(fontScaleSmall);
        optionsLabel.a(0.84313726F, 1.0F, 0.14509805F);
        optionsLabel.b(770, 771);
        optionsLabel.d(optionsButton.u() + optionsButton.e() * 0.5F - optionsLabel.e() * 0.5F, optionsButton.v() + optionsButton.f() + optionsLabel.f() + labelOffsetMinor);
        c(optionsLabel);
        String infoLabelText = activity.getResources().getString(R.string.info);
        infoLabel = new b_2(0.0F, 0.0F, Main.fontTypewriter, infoLabelText, vbo);
        infoLabel.a(0.0F, 0.0F);
        infoLabel.a(fontScaleSmall);
        infoLabel.a(0.84313726F, 1.0F, 0.14509805F);
        infoLabel.b(770, 771);
        infoLabel.d(infoButton.u() + infoButton.e() * 0.5F - infoLabel.e() * 0.5F, infoButton.v() + infoButton.f() + infoLabel.f() + labelOffsetMinor);
        c(infoLabel);
        String shopLabelText = activity.getResources().getString(R.string.shop);
        shopLabel = new b_2(0.0F, 0.0F, Main.fontTypewriter, shopLabelText, vbo);
        shopLabel.a(0.0F, 0.0F);
        shopLabel.a(fontScaleSmall);
        shopLabel.a(0.84313726F, 1.0F, 0.14509805F);
        shopLabel.b(770, 771);
        shopLabel.d(shopButton.u() + shopButton.e() * 0.5F - shopLabel.e() * 0.5F, shopButton.v() - shopLabel.f() - labelOffsetBelow);
        c(shopLabel);

        // Each of the 20 entries is built from b(2.0F) and a(1.5F, 0, 1), with a(false) applied to
        // each part and to the result.
        for (int i = 0; i < particles.length; i++) {
            org.andengine.c.a.b lifetimeInit = new org.andengine.c.a.b(2.0F);
            lifetimeInit.a(false);
            org.andengine.c.a.a alphaInit = new org.andengine.c.a.a(1.5F, 0.0F, 1.0F);
            alphaInit.a(false);
            particles[i] = new org.andengine.c.a.p(lifetimeInit, alphaInit);
            particles[i].a(false);
        }

        // This index-to-item mapping is matched by the h(0.0F) list in refreshLoginState. A new
        // item needs a larger array and an entry in both places.
        editorSlot.a(particles[0]);
        playSlot.a(particles[1]);
        playBadge.a(particles[2]);
        playBadgeShadow.a(particles[3]);
        communityBadgeShadow.a(particles[4]);
        communitySlot.a(particles[5]);
        communityBadge.a(particles[6]);
        optionsSlot.a(particles[7]);
        shopSlot.a(particles[8]);
        shopBadge.a(particles[9]);
        shopBadgeShadow.a(particles[10]);
        infoSlot.a(particles[11]);
        editorArrow.a(particles[12]);
        communityArrow.a(particles[13]);
        playLabel.a(particles[14]);
        editorLabel.a(particles[15]);
        communityLabel.a(particles[16]);
        optionsLabel.a(particles[17]);
        infoLabel.a(particles[18]);
        shopLabel.a(particles[19]);
    }

    /**
     * Builds the menu on the first call and returns the same object afterwards, so the constructor
     * runs once.
     */
    public static MainMenuScene getInstance() {
        if (instance == null) {
            instance = new MainMenuScene();
        }
        return instance;
    }

    /**
     * Sets pendingUiUpdate, switches the badge according to Session.getActiveSession().isOpened(),
     * calls d() on all 20 entries and passes 0 to h() on each item they were attached to.
     */
    public void refreshLoginState() {
        pendingUiUpdate = true;
        boolean isSessionOpened = Session.getActiveSession().isOpened();
        if (isSessionOpened) {
            showLoginIcon();
        } else {
            hideLoginIcon();
        }

        for (int i = 0; i < particles.length; i++) {
            particles[i].d();
        }

        // These are the same 20 items, in the same grouping, as the attachment list in the
        // constructor.
        editorSlot.h(0.0F);
        playSlot.h(0.0F);
        playBadge.h(0.0F);
        playBadgeShadow.h(0.0F);
        communitySlot.h(0.0F);
        communityBadge.h(0.0F);
        communityBadgeShadow.h(0.0F);
        optionsSlot.h(0.0F);
        shopSlot.h(0.0F);
        shopBadge.h(0.0F);
        shopBadgeShadow.h(0.0F);
        infoSlot.h(0.0F);
        editorArrow.h(0.0F);
        communityArrow.h(0.0F);
        playLabel.h(0.0F);
        editorLabel.h(0.0F);
        communityLabel.h(0.0F);
        optionsLabel.h(0.0F);
        infoLabel.h(0.0F);
        shopLabel.h(0.0F);
    }

    @Override
    protected void a_(org.andengine.opengl.util.e gl, org.andengine.b.a.b camera) {
        // Runs once after each refresh: restarts the fade-in modifiers and, on the first pass, frees unused textures.
        if (pendingUiUpdate) {
            // Cleared first, so the block runs once per refreshLoginState call no matter how often
            // a_ is called.
            pendingUiUpdate = false;
            activity.runOnUiThread(new ShowViewRunnable(this));
            if (firstLaunch) {
                firstLaunch = false;
                activity.unloadSecondStoryTexture();
                activity.unloadSplashTextures();
            }

            for (int i = 0; i < particles.length; i++) {
                particles[i].d();
            }

            // Resets Settings.menuState to 0 once the refresh has been handled.
            Settings.menuState = 0;
        }
    }

    /**
     * Calls d(true) on the badge; refreshLoginState calls this when the session is open.
     */
    public void showLoginIcon() {
        facebookBadge.d(true);
    }

    public void hideLoginIcon() {
        facebookBadge.d(false);
    }
}

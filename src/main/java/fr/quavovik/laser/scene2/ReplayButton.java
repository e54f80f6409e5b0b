/*
 * On a press followed by a release it runs HelpScene.activity steps in a fixed order. These are
 * back navigation, story texture loading, hiding a view on the UI thread, Settings.menuState = 9,
 * the blank HUD, StoryScene.start(false), centring the camera and finally setScene. The press flag
 * is the only state kept between events.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Settings;

import org.andengine.d.b.a_2;

// Touch button for HelpScene that starts the story scene on release.
class ReplayButton extends org.andengine.c.e.e {

        /**
         * Starts false. Set on f() and cleared on every g(), so a release without an earlier press
         * on this sprite only resets it.
         */
        private boolean pressed;
        final HelpScene scene;
        ReplayButton(HelpScene bar, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
                super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
                this.scene = bar;
        }

        @Override
        public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if (pSceneTouchEvent.f()) {
                        this.pressed = true;
                } else if (pSceneTouchEvent.g()) {
                        if(pressed) {
                                pressed = false;

                                HelpScene.activity.handleBackNavigation();
                                // loadStoryTextures runs before StoryScene.start(), whose build
                                // reads Main.storyTexture1 and Main.storyTexture2.
                                HelpScene.activity.loadStoryTextures();

                                // Android views may only be changed on the UI thread, so the login
                                // button is hidden through runOnUiThread.
                                HelpScene.activity.runOnUiThread(new HideViewRunnable(this));
                                Settings.menuState = 9;

                                HelpScene.activity.showBlankHud();

                                // false makes the story end in
                                // startSceneHelp(Settings.screenState) rather than
                                // startSceneCampaignLevel().
                                StoryScene.getInstance().start(false);
                                HelpScene.activity.centerCamera();
                                // setScene comes last, after the story has been started and the
                                // camera centred.
                                HelpScene.activity.setScene(StoryScene.getInstance());
                        } else {
                                pressed = false;
                        }
                }
                // Unlike the menu buttons, this handler returns false for every event, including
                // the one that starts the story.
                return false;
        }
}

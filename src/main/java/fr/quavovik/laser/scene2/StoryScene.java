/*
 * Story slideshow held as a singleton scene. start records where it came from, resets the index
 * and flags, and queues StartRunnable to build the two page sprites, storyImage and
 * nextStoryImage. Touches and timers call advance, which picks slideForward or slideBackward by
 * the parity of iStoryImage. The slide listeners then build the following page and swap it in
 * through SwapPageRunnable or SwapPrevPageRunnable, which clear sliding. All of this state is
 * static and shared with the package's helper classes, and iStoryImage equal to storyImages.length
 * + 2 marks the end.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;

import org.andengine.d.b.a_2;

public class StoryScene extends org.andengine.c.c.e implements org.andengine.c.c.c {
        private static StoryScene instance;
        /**
         * Set from Settings.mainActivity in the constructor, so that field must be set before the
         * first getInstance call.
         */
        static Main game;
        private static boolean firstFrame = true;
        /**
         * The end marker storyImages.length + 2 evaluates to 8 for these six names.
         */
        static final String[] storyImages = {"story3.jpg", "story4.jpg", "story5.jpg", "story6.jpg", "story7.jpg", "story8.jpg"};
        /**
         * sliding blocks advance while a slide runs, fromMenu picks the campaign or help exit, and
         * active is cleared by SkipButton to stop advance.
         */
        static boolean sliding, fromMenu, active;
        /**
         * Stays 0 until the first page's fade-in finishes, and advance does nothing while it is 0.
         */
        static int iStoryImage = 0;
        static org.andengine.c.e.e storyImage, nextStoryImage;
    private static org.andengine.c.e.e skipButton;

        private StoryScene() {
                game = Settings.mainActivity;
                a((org.andengine.c.c.c) this);
        }

        public static StoryScene getInstance() {
                if(instance == null) {
                        instance = new StoryScene();
                }
                return instance;
        }

        /**
         * Creates new sprites on each call, so every start builds a fresh page pair.
         */
        final void buildScene() {
                final org.andengine.opengl.d.e engineVertexBufferObjectManager = game.O();

                skipButton = new SkipButton(this, 0, -Settings.unitSize * 8, Main.nextIconTexture, engineVertexBufferObjectManager);
                // skipButton is kept at the right edge: its x is screenWidth minus its own e().
                skipButton.a(0, 0);
                skipButton.a((Settings.unitSize * 0.6f));


                skipButton.d(Settings.screenWidth - skipButton.e());
                skipButton.b(10);
                c(skipButton);
                a((org.andengine.c.c.d)skipButton);

            // Current page, fading in and scaled to cover the screen
                storyImage = new PageSprite(this, 0, 0, Main.storyTexture1, engineVertexBufferObjectManager);

            storyImage.a(0, 0);

                float sX;
                float sY;

                sX = Settings.screenWidth / storyImage.c();
                sY = Settings.screenHeight / storyImage.d();

                // When both ratios equal 1 no scale is applied. Otherwise the larger ratio is used
                // so the image covers the screen, for example 1280/1024 = 1.25 against 720/768 =
                // 0.9375 gives a(1.25).
                if(sX != 1 || sY != 1) {
                        if(sX > sY) {
                                storyImage.a(sX);
                        } else {
                                storyImage.a(sY);
                        }
                }
                // Centers the page. For example, screenWidth 1280 and e() 1344 give an x of -32.
                storyImage.d((Settings.screenWidth - storyImage.e()) / 2);
                storyImage.e((Settings.screenHeight - storyImage.f()) / 2);

                storyImage.h(0);

                // The listener's finish handler starts the page timer and sets iStoryImage to 1.
                // Without it the index stays at 0 and no page ever advances.
                final org.andengine.c.a.a v = new org.andengine.c.a.a(2, 0f, 1f);

                v.a(new PageModifierListener(this));
                storyImage.a(v);

                c(storyImage);
            // Next page, placed right of the current one

                nextStoryImage = new NextPageSprite(this, storyImage.e(), storyImage.v(), Main.storyTexture2, engineVertexBufferObjectManager);
                nextStoryImage.a(0, 0);

                // Scaled by the same rule as storyImage but not centered, so it stays at the
                // position taken from storyImage.
                sX = Settings.screenWidth / nextStoryImage.c();
                sY = Settings.screenHeight / nextStoryImage.d();
                if(sX != 1 || sY != 1) {
                        if(sX > sY) {
                                nextStoryImage.a(sX);
                        } else {
                                nextStoryImage.a(sY);
                        }
                }
                c(nextStoryImage);
                H();
        }

        private void slideForward() {
                // Both moves take 3 units. nextStoryImage shifts left by screenWidth and
                // storyImage moves to 0. Only m carries NextPageListener, so the swap happens when
                // storyImage's move ends.
                final org.andengine.c.a.k m2 = new org.andengine.c.a.k(3f, nextStoryImage.u(), nextStoryImage.u() - Settings.screenWidth, org.andengine.f.h.a.a.a());
                final org.andengine.c.a.k m = new org.andengine.c.a.k(3f, storyImage.u(), 0, org.andengine.f.h.a.a.a());
                m.a(new NextPageListener(this));
                nextStoryImage.a(m2);
                storyImage.a(m);
        }

        /**
         * A touch at the end index, with no slide running, leaves the story, while a timer call at
         * the end index does nothing. Otherwise, at index 2 this runs slideForward and at index 3
         * slideBackward. Touch calls also run game.N().l() first.
         */
        void advance(boolean fromTouch) {
                if(active) {
                        if(iStoryImage == (storyImages.length + 2) && fromTouch && !sliding) {
                                game.N().l();
                                if(fromMenu) {
                                        Settings.gameMode = 1;
                                        game.startSceneCampaignLevel();
                                } else {
                                        game.startSceneHelp(Settings.screenState);
                                }

                        } else if(iStoryImage != 0 && !sliding && iStoryImage != (storyImages.length + 2)) {
                                if(fromTouch) game.N().l();


                                // Set before the slide starts, so any touch or timer during the
                                // 3-unit slide is ignored until a swap runnable clears it.
                                sliding = true;
                                if(iStoryImage % 2 == 0) {
                                        slideForward();
                                } else {
                                        slideBackward();
                                }
                        }
                }
        }

        private void slideBackward() {
                // Mirror of slideForward: storyImage shifts left by screenWidth and nextStoryImage
                // moves to 0, with PrevPageListener on nextStoryImage's move.
                final org.andengine.c.a.k m = new org.andengine.c.a.k(3f, storyImage.u(), storyImage.u() - Settings.screenWidth, org.andengine.f.h.a.a.a());
                final org.andengine.c.a.k m2 = new org.andengine.c.a.k(3f, nextStoryImage.u(), 0, org.andengine.f.h.a.a.a());
                m2.a(new PrevPageListener(this));
                storyImage.a(m);
                nextStoryImage.a(m2);
        }

        /**
         * The flags are reset before U() runs and StartRunnable is queued, so a restarted story
         * begins at index 0 with no slide marked as running.
         */
        public void start(boolean display) {
                fromMenu = display;
                iStoryImage = 0;
                sliding = false;
                active = true;



                U();
                a(new StartRunnable(this));
        }

        /**
         * Static, so a press recorded on one instance is seen by the next touch event on any
         * instance.
         */
        private static boolean touchDown = false;

        /**
         * A press sets touchDown. A release, or an h() event, calls advance(true) only if a press
         * was seen, so each press advances at most once. Every event returns true.
         */
        @Override
        public boolean a(final org.andengine.c.c.e pScene, final a_2 pSceneTouchEvent) {
                if (pSceneTouchEvent.f()) {
                        touchDown = true;
                }  else if (pSceneTouchEvent.g()) {
                        if(touchDown) {
                                touchDown = false;
                                advance(true);
                        } else {
                                touchDown = false;
                        }
                } else if (pSceneTouchEvent.h()) {
                        if(touchDown) {
                                touchDown = false;
                                advance(true);
                        }
                }

                return true;
        }

        @Override
        protected void b(final org.andengine.opengl.util.e pGLState, final org.andengine.b.a.b pCamera) {
                // Only the first run of b on any instance clears the flag, because the flag is
                // static.
                if(firstFrame) {

                        firstFrame = false;
                }
        }

}

/*
 * Modifier listener for StoryScene that runs each time a page animation finishes. It always
 * schedules a timer built from 5f and a PrevPageTimerCallback. It then either ends the sequence by
 * pushing iStoryImage past the last slot, or loads storyImages[iStoryImage - 1] into
 * Main.storyAtlas1 and adds a scaled PrevPageEntity to the scene. State is shared through
 * StoryScene statics: iStoryImage is the page counter and sliding is the in-progress flag. The raw
 * a and b methods forward to onModifierFinished and onModifierStarted.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;

import org.andengine.c.c_2;

class PrevPageListener implements org.andengine.f.h.i {
        final StoryScene scene;
        PrevPageListener(StoryScene bar) {
                this.scene = bar;
        }
        public void onModifierFinished(org.andengine.f.h.g<c_2> event, c_2 p) {
                // The timer is scheduled on every finish, before the index check, so the story
                // keeps moving without touches.
                final org.andengine.b.b.b.b delayedNextImage = new org.andengine.b.b.b.b(5f, new PrevPageTimerCallback(this));
                // The timer goes to StoryScene.game.N().a(...), not to this scene.
                StoryScene.game.N().a(delayedNextImage);

                // Backward slides happen at odd values. At 7 (length + 1) no image remains, so
                // iStoryImage jumps to 8, the end marker.
                if(StoryScene.iStoryImage == (StoryScene.storyImages.length + 1)) {
                        StoryScene.sliding = false;
                        StoryScene.iStoryImage = StoryScene.iStoryImage + 1;
                } else {

                        // Reload the first story atlas with the next image
                        Main.storyAtlas1.g();
                        // Main.storyTexture1 is cleared after g() on the atlas and reassigned on
                        // the next statement from the same atlas.
                        Main.storyTexture1 = null;
                        // Loads index iStoryImage - 1. At 1, 3 and 5 this is "story3.jpg",
                        // "story5.jpg" and "story7.jpg". iStoryImage then becomes even, so the
                        // next turn slides forward.
                        Main.storyTexture1 = org.andengine.opengl.c.a.a.b.a(Main.storyAtlas1, Settings.mainActivity, StoryScene.storyImages[StoryScene.iStoryImage - 1]);
                        StoryScene.iStoryImage = StoryScene.iStoryImage + 1;
                        try {
                                // An org.andengine.opengl.c.a.b.a.f from either atlas call lands
                                // in the empty catch. The method then still builds the page entity
                                // from Main.storyTexture1.
                                Main.storyAtlas1.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
                                Main.storyAtlas1.f();
                        } catch (org.andengine.opengl.c.a.b.a.f e1) {
                        }

                    final org.andengine.opengl.d.e engineVertexBufferObjectManager = StoryScene.game.O();

                        // The new page is placed at nextStoryImage's e() and v(), beside the page
                        // now shown.
                        final org.andengine.c.e.e s = new PrevPageEntity(this, StoryScene.nextStoryImage.e(), StoryScene.nextStoryImage.v(), Main.storyTexture1, engineVertexBufferObjectManager);
                        s.a(0, 0);

                        float sX, sY;
                        // The larger of the two ratios is passed to s.a(...). With screenWidth
                        // 1280, screenHeight 720 and c() and d() both 1024, sX is 1.25 and sY
                        // about 0.70, so s.a(1.25f) is called. When both ratios are exactly 1, no
                        // call is made.
                        sX = Settings.screenWidth / s.c();
                        sY = Settings.screenHeight / s.d();
                        if (sX != 1 || sY != 1) {
                                if (sX > sY) {
                                        s.a(sX);
                                } else {
                                        s.a(sY);
                                }
                        }
                        // sliding stays true until SwapPrevPageRunnable replaces storyImage.
                        scene.a(new SwapPrevPageRunnable(this, s));
                        // SwapPrevPageRunnable is handed to scene.a(...) before s is attached with
                        // c(s) and H() is called.
                        scene.c(s);
                        scene.H();
                }


        }
        public void onModifierStarted(org.andengine.f.h.g<c_2> event, c_2 p) {

        }

        /**
         * Raw interface entry point. The cast throws ClassCastException if the item is not a c_2.
         */
        @Override
        public void a(org.andengine.f.h.g modifier, Object item) {
                onModifierFinished(modifier, (c_2) item);
        }

        /**
         * Same forwarding for the start event. onModifierStarted has an empty body, so nothing
         * happens here.
         */
        @Override
        public void b(org.andengine.f.h.g modifier, Object item) {
                onModifierStarted(modifier, (c_2) item);
        }
}

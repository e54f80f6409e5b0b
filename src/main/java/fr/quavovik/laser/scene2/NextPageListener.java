/*
 * Handles the end of a forward slide. It always schedules a 5-unit timer with
 * NextPageTimerCallback. Unless the end index is reached, it also loads the next image into
 * storyAtlas2 and builds a NextPageEntity at storyImage's e() and v(), scaled to cover the screen.
 * It then queues SwapPageRunnable to put that entity in nextStoryImage's place. The a and b
 * overrides cast and forward to the finished and started handlers.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;

import org.andengine.c.c_2;

class NextPageListener implements org.andengine.f.h.i {
    final StoryScene scene;

    NextPageListener(StoryScene bar) {
        this.scene = bar;
    }

    public void onModifierStarted(org.andengine.f.h.g<c_2> event, c_2 p) {

    }

    public void onModifierFinished(org.andengine.f.h.g<c_2> event, c_2 p) {

        final org.andengine.b.b.b.b delayedNextImage = new org.andengine.b.b.b.b(5, new NextPageTimerCallback(this));
        StoryScene.game.N().a(delayedNextImage);

        // With six storyImages the end index is 8. sliding is cleared here because no swap
        // runnable is queued on this branch.
        if (StoryScene.iStoryImage == (StoryScene.storyImages.length + 2)) {
            StoryScene.sliding = false;


        } else {

            // Reload the second story atlas with the next image
            Main.storyAtlas2.g();
            Main.storyTexture2 = null;
            // The image is read at iStoryImage - 1 before the increment, so at iStoryImage 2 this
            // loads storyImages[1], "story4.jpg", and leaves the index at 3.
            Main.storyTexture2 = org.andengine.opengl.c.a.a.b.a(Main.storyAtlas2, Settings.mainActivity, StoryScene.storyImages[StoryScene.iStoryImage - 1]);
            StoryScene.iStoryImage++;
            try {
                Main.storyAtlas2.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
                Main.storyAtlas2.f();
            } catch (org.andengine.opengl.c.a.b.a.f e1) {
            }


            final org.andengine.opengl.d.e engineVertexBufferObjectManager = StoryScene.game.O();
            final org.andengine.c.e.e s = new NextPageEntity(this, StoryScene.storyImage.e(), StoryScene.storyImage.v(), Main.storyTexture2, engineVertexBufferObjectManager);
            s.a(0, 0);

            float sX, sY;
            sX = Settings.screenWidth / s.c();
            sY = Settings.screenHeight / s.d();
            // The larger ratio wins so the page covers both axes. For example, 1280 over c() 1024
            // gives 1.25 and 720 over d() 768 gives 0.9375, so a(1.25) is applied.
            if (sX != 1 || sY != 1) {
                if (sX > sY) {
                    s.a(sX);
                } else {
                    s.a(sY);
                }
            }
            scene.a(new SwapPageRunnable(this, s));
            scene.c(s);
            scene.H();
        }
    }

    @Override
    public void a(org.andengine.f.h.g modifier, Object item) {
        onModifierFinished(modifier, (c_2) item);
    }

    @Override
    public void b(org.andengine.f.h.g modifier, Object item) {
        onModifierStarted(modifier, (c_2) item);
    }

}

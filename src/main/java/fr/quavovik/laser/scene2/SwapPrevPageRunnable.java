/*
 * Counterpart for backward slides. It calls F() on the old storyImage, stores the new sprite as
 * storyImage and clears sliding so advance can run again.
 */
package fr.quavovik.laser.scene2;

class SwapPrevPageRunnable implements Runnable {
        final PrevPageListener listener;
    private final org.andengine.c.e.e newStoryImage;

        SwapPrevPageRunnable(PrevPageListener bar, org.andengine.c.e.e sss) {
                this.listener = bar;
                this.newStoryImage = sss;
        }
        public void run() {
                StoryScene.storyImage.F();
                StoryScene.storyImage = newStoryImage;
                StoryScene.sliding = false;
        }
}

/*
 * Runs after a forward slide ends. It calls F() on the old nextStoryImage, stores the new sprite
 * in its place and clears sliding so advance accepts input again.
 */
package fr.quavovik.laser.scene2;

class SwapPageRunnable implements Runnable {
        final NextPageListener listener;
    private final org.andengine.c.e.e newStoryImage;

        SwapPageRunnable(NextPageListener bar, org.andengine.c.e.e nsi) {
                this.listener = bar;
                this.newStoryImage = nsi;
        }
        public void run() {
                StoryScene.nextStoryImage.F();
                StoryScene.nextStoryImage = newStoryImage;
                StoryScene.sliding = false;
        }
}

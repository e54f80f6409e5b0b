/*
 * Runnable that calls G() and then buildScene on the StoryScene it holds.
 */
package fr.quavovik.laser.scene2;

class StartRunnable implements Runnable {
        final StoryScene scene;
        StartRunnable(StoryScene bar) {
                this.scene = bar;
        }
        public void run() {
                scene.G();
                scene.buildScene();
        }
}

/*
 * Runnable bound to one HelpScene from construction; each run rebuilds that scene's help layout.
 */
package fr.quavovik.laser.scene2;

class HelpSceneInitTask implements Runnable {
        final HelpScene scene;
        HelpSceneInitTask(HelpScene bar) {
                this.scene = bar;
        }
        @Override
        public void run() {
                // G() runs on the scene before buildHelpLayout().
                scene.G();
                scene.buildHelpLayout();
        }
}

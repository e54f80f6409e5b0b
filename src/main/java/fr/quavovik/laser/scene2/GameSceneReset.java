package fr.quavovik.laser.scene2;

class GameSceneReset implements Runnable {
        final HelpScene scene;
        GameSceneReset(HelpScene bar) {
                this.scene = bar;
        }
        @Override
        public void run() {
                // G() runs on the scene before buildHelpLayout().
                scene.G();
                scene.buildHelpLayout();
        }
}

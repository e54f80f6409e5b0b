/*
 * Runnable queued by LevelWinScene.reload; it calls G and then buildScene on that scene.
 */
package fr.quavovik.laser.scene2;

class WinReloadTask implements Runnable {
    final LevelWinScene owner;

    WinReloadTask(LevelWinScene scene) {
        owner = scene;
    }

    public void run() {
        owner.G();
        owner.buildScene();
    }
}

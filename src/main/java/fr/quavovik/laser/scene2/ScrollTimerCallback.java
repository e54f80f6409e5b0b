/*
 * Timer callback that performs one step of level-select fling inertia: it removes its own timer
 * from the activity's N(), then calls applyScrollInertia, which may register a new one.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Settings;

class ScrollTimerCallback implements org.andengine.b.b.b.a {
    final LevelSelectScene levelScene;

    ScrollTimerCallback(LevelSelectScene scene) {
        this.levelScene = scene;
    }

    @Override
    public void a(org.andengine.b.b.b.b timerHandler) {
        Settings.mainActivity.N().b(timerHandler);
        levelScene.applyScrollInertia();
    }
}

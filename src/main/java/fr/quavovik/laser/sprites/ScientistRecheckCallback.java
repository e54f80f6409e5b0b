/*
 * Timer callback created by Scientist.scheduleRecheck; each firing gives its handler to
 * GameScene.b and then asks the same scientist to pick an exit.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

class ScientistRecheckCallback implements org.andengine.b.b.b.a {
    final Scientist scientist;

    ScientistRecheckCallback(Scientist scientist) {
        this.scientist = scientist;
    }

    @Override
    public void a(org.andengine.b.b.b.b pTimerHandler) {
        // The handler goes back to the scene before pickExit, which may schedule another.
        GameScene.getInstance().b(pTimerHandler);
        this.scientist.pickExit();
    }
}

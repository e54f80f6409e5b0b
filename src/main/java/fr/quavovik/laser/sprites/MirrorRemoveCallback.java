package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

class MirrorRemoveCallback implements org.andengine.b.b.b.a {
    final Mirror mirror;

    MirrorRemoveCallback(Mirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public void a(org.andengine.b.b.b.b pTimerHandler) {
        // The handler goes back to the scene before pickExit, which may schedule another.
        GameScene.getInstance().b(pTimerHandler);
        this.mirror.pickExit();
    }
}

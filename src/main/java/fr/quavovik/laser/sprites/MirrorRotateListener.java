package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;

class MirrorRotateListener implements org.andengine.f.h.i {
    final Mirror mirror;

    MirrorRotateListener(Mirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public void a(org.andengine.f.h.g modifier, Object item) {
        this.resetRotation(modifier, (c_2) item);
    }

    @Override
    public void b(org.andengine.f.h.g modifier, Object item) {
        this.onStart(modifier, (c_2) item);
    }

    public void onStart(org.andengine.f.h.g<c_2> __, c_2 ___) {}

    /**
     * Sets the angle to ((rotation + 2) % 4) * 90, the same value the constructor and pickExit
     * use.
     */
    public void resetRotation(org.andengine.f.h.g<c_2> __, c_2 ___) {
        this.mirror.sprite.b((float)(((this.mirror.rotation + 2) % 4) * 90));
    }
}

/*
 * Listener for the turn that pickExit starts: b() does nothing, and a() replaces the sprite's
 * angle with the formula value for the scientist's current rotation.
 */
package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;

class ScientistRotateListener implements org.andengine.f.h.i {
    final Scientist scientist;

    ScientistRotateListener(Scientist scientist) {
        this.scientist = scientist;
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
        // For example, rotation 3 gives (5 % 4) * 90 = 90.
        this.scientist.sprite.b((float)(((this.scientist.rotation + 2) % 4) * 90));
    }
}

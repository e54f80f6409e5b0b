/*
 * Listener attached to the slide modifier that ScientistShakeListener.startSlide builds. Its a
 * callback casts the item to c_2 and runs finishTurn, which clears the scientist's animating flag
 * and passes a snapped angle to the sprite's b. Its b callback runs the empty onStart. The
 * Scientist is reached through parent, so parent.scientist and its sprite must be set before a
 * fires.
 */
package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;

class ScientistShakeEndListener implements org.andengine.f.h.i {
    final ScientistShakeListener parent;

    ScientistShakeEndListener(ScientistShakeListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(org.andengine.f.h.g modifier, Object item) {
        this.finishTurn(modifier, (c_2) item);
    }

    @Override
    public void b(org.andengine.f.h.g modifier, Object item) {
        this.onStart(modifier, (c_2) item);
    }

    public void onStart(org.andengine.f.h.g<c_2> __, c_2 ___) {}

    /**
     * Clearing animating lets the next visit start a turn or shake. The angle snaps to ((rotation
     * + 2) % 4) * 90.
     */
    public void finishTurn(org.andengine.f.h.g<c_2> __, c_2 ___) {
        this.parent.scientist.animating = false;
        // For example, rotation 3 gives (3 + 2) % 4 = 1 and passes 90, while rotation 0 gives 2
        // and passes 180.
        this.parent.scientist.sprite.b((float)(((this.parent.scientist.rotation + 2) % 4) * 90));
    }
}

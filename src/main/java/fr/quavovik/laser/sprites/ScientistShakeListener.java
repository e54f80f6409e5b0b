/*
 * Drives a scientist's shake. The b callback starts a three-step pattern on the sprite, and only
 * when the sprite's a() returns false. The a callback chains a short slide back to posX/posY whose
 * end listener is ScientistShakeEndListener, so animating is cleared only after that second
 * modifier reports through its own a. The sprite is cast to a_2 in vibrate, so that callback needs
 * the sprite to be an a_2 instance or the cast throws ClassCastException.
 */
package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;
import org.andengine.c.e.a_2;

class ScientistShakeListener implements org.andengine.f.h.i {
    final Scientist scientist;

    ScientistShakeListener(Scientist scientist) {
        this.scientist = scientist;
    }

    @Override
    public void a(org.andengine.f.h.g modifier, Object item) {
        this.startSlide(modifier, (c_2) item);
    }

    @Override
    public void b(org.andengine.f.h.g modifier, Object item) {
        this.vibrate(modifier, (c_2) item);
    }

    public void vibrate(org.andengine.f.h.g<c_2> __, c_2 ___) {
        // When a() returns true this method does nothing, so a repeated b callback cannot start
        // the pattern a second time.
        if (!((a_2)this.scientist.sprite).a()) {
            // pattern and repeat are read index by index, so keep both at three entries.
            long[] pattern = {100, 200, 100};
            int[] repeat = {0, 1, 0};
            ((a_2)this.scientist.sprite).a(pattern, repeat, 0);
        }
    }

    /**
     * Same chain as ScientistSlideListener, ending in ScientistShakeEndListener, which clears animating.
     */
    public void startSlide(org.andengine.f.h.g<c_2> __, c_2 ___) {
        // u() and v() are read when startSlide runs, so the slide starts from whatever values the
        // sprite holds at that moment and ends at the scientist's posX/posY.
        org.andengine.c.a.j slide = new org.andengine.c.a.j(
            0.02f,
            this.scientist.sprite.u(), this.scientist.posX,
            this.scientist.sprite.v(), this.scientist.posY);
        slide.a(new ScientistShakeEndListener(this));
        this.scientist.sprite.a(slide);
    }
}

/*
 * Second step of a scientist's turn. When the modifier this listens to reports through a,
 * startSlide builds a 0.02f slide from the sprite's current u()/v() values to posX/posY and
 * attaches ScientistTurnEndListener to it. The turn is therefore cleared only after both modifiers
 * have reported. The b callback is an empty onStart.
 */
package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;

class ScientistSlideListener implements org.andengine.f.h.i {
    final Scientist scientist;

    ScientistSlideListener(Scientist scientist) {
        this.scientist = scientist;
    }

    @Override
    public void a(org.andengine.f.h.g modifier, Object item) {
        this.startSlide(modifier, (c_2) item);
    }

    @Override
    public void b(org.andengine.f.h.g modifier, Object item) {
        this.onStart(modifier, (c_2) item);
    }

    public void onStart(org.andengine.f.h.g<c_2> __, c_2 ___) {}

    /**
     * After the turn, chains a modifier from the sprite's values to posX/posY. Its listener,
     * ScientistTurnEndListener, ends the animation.
     */
    public void startSlide(org.andengine.f.h.g<c_2> __, c_2 ___) {
        // The start values are read at call time rather than stored, so any move made to the
        // sprite before a fires is where the slide begins.
        org.andengine.c.a.j slide = new org.andengine.c.a.j(
            0.02f,
            this.scientist.sprite.u(), this.scientist.posX,
            this.scientist.sprite.v(), this.scientist.posY);
        slide.a(new ScientistTurnEndListener(this));
        this.scientist.sprite.a(slide);
    }
}

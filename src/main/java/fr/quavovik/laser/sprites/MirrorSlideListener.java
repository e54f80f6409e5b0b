package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;

class MirrorSlideListener implements org.andengine.f.h.i {
    final Mirror mirror;

    MirrorSlideListener(Mirror mirror) {
        this.mirror = mirror;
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
     * MirrorTurnEndListener, ends the animation.
     */
    public void startSlide(org.andengine.f.h.g<c_2> __, c_2 ___) {
        org.andengine.c.a.j slide = new org.andengine.c.a.j(
            0.02f,
            this.mirror.sprite.u(), this.mirror.posX,
            this.mirror.sprite.v(), this.mirror.posY);
        slide.a(new MirrorTurnEndListener(this));
        this.mirror.sprite.a(slide);
    }
}

package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;
import org.andengine.c.e.a_2;

class MirrorShakeListener implements org.andengine.f.h.i {
    final Mirror mirror;

    MirrorShakeListener(Mirror mirror) {
        this.mirror = mirror;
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
        if (!((a_2)this.mirror.sprite).a()) {
            // pattern and repeat are read index by index, so keep both at three entries.
            long[] pattern = {100, 200, 100};
            int[] repeat = {0, 1, 0};
            ((a_2)this.mirror.sprite).a(pattern, repeat, 0);
        }
    }

    /**
     * Same chain as MirrorSlideListener, ending in MirrorShakeEndListener, which clears animating.
     */
    public void startSlide(org.andengine.f.h.g<c_2> __, c_2 ___) {
        org.andengine.c.a.j slide = new org.andengine.c.a.j(
            0.02f,
            this.mirror.sprite.u(), this.mirror.posX,
            this.mirror.sprite.v(), this.mirror.posY);
        slide.a(new MirrorShakeEndListener(this));
        this.mirror.sprite.a(slide);
    }
}

/*
 * Modifier listener for a TrackTank: callback a calls d(false) on the tank's glow at once, then
 * queues an EmitterTouchTask through GameScene that later calls glow.F(); callback b does nothing.
 */
package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;
import org.andengine.f.h.g;
import org.andengine.f.h.i;

import fr.quavovik.laser.scene2.GameScene;

class EmitterTouchListener implements i<c_2> {
    final TrackTank owner;

    EmitterTouchListener(TrackTank owner) {
        this.owner = owner;
    }

    @Override
    public void a(g<c_2> modifier, c_2 sprite) {
        owner.glow.d(false);
        GameScene.getInstance().a(new EmitterTouchTask(this));
    }

    @Override
    public void b(g<c_2> modifier, c_2 sprite) {

    }
}

/*
 * Listener for the move that pickExit starts. Both callbacks act on the stored scientist and
 * ignore the modifier and item they receive.
 */
package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;
import org.andengine.c.e.a_2;

// Moves the scientist in the grid when its slide starts and picks the next exit when it ends
class ScientistRerouteListener implements org.andengine.f.h.i {
    final Scientist scientist;

    ScientistRerouteListener(Scientist scientist) {
        this.scientist = scientist;
    }

    @Override
    public void a(org.andengine.f.h.g modifier, Object item) {
        // a() leads to pickExit, which may start the next move or a recheck timer.
        this.retryPick(modifier, (c_2) item);
    }

    @Override
    public void b(org.andengine.f.h.g modifier, Object item) {
        this.settleAndPropagate(modifier, (c_2) item);
    }

    /**
     * Records the tile in the grid at the posX/posY that pickExit chose.
     */
    public void settleAndPropagate(org.andengine.f.h.g<c_2> __, c_2 pEntity) {
        if (!((a_2)this.scientist.sprite).a()) {
            ((a_2)this.scientist.sprite).a(200L);
        }
        // pickExit set posX and posY just before this move began.
        this.scientist.grid.moveItemToPoint(this.scientist, this.scientist.posX, this.scientist.posY);
    }

    /**
     * Calls pickExit again, so a living scientist keeps looking for its next exit.
     */
    public void retryPick(org.andengine.f.h.g<c_2> __, c_2 ___) {
        this.scientist.pickExit();
    }
}

/*
 * Typed org.andengine.f.h.i listener over c_2 whose a and b methods have empty bodies. It keeps
 * the LevelWinScene passed to its constructor in owner.
 */
package fr.quavovik.laser.scene2;

import org.andengine.c.c_2;

/**
 * Listener for the star flash built in LevelWinScene when progress is 0. Neither callback changes
 * any state.
 */
class StarFlashListener implements org.andengine.f.h.i<c_2> {
    final LevelWinScene owner;

    StarFlashListener(LevelWinScene scene) {
        owner = scene;
    }

    // The flashing stars need no reaction to the modifier's events.
    @Override
    public void a(org.andengine.f.h.g<c_2> modifier, c_2 entity) {
    }

    @Override
    public void b(org.andengine.f.h.g<c_2> modifier, c_2 entity) {
    }
}

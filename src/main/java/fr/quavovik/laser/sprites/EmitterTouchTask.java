/*
 * Queued by EmitterTouchListener; runs glow.F() on the TrackTank reached through the listener's
 * owner.
 */
package fr.quavovik.laser.sprites;

class EmitterTouchTask implements Runnable {
    final EmitterTouchListener owner;

    EmitterTouchTask(EmitterTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.glow.F();
    }
}

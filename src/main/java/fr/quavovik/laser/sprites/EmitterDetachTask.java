package fr.quavovik.laser.sprites;

/**
 * The deferred half of TrackTank.detachSprites, calling glow.F() after glow has been switched
 * off.
 */
class EmitterDetachTask implements Runnable {
    final TrackTank owner;

    EmitterDetachTask(TrackTank owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.glow.F();
    }
}

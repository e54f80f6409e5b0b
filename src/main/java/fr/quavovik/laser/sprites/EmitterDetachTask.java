package fr.quavovik.laser.sprites;

/**
 * The deferred half of EmitterBlock.detachSprites, calling glow.F() after glow has been switched
 * off.
 */
class EmitterDetachTask implements Runnable {
    final EmitterBlock owner;

    EmitterDetachTask(EmitterBlock owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.glow.F();
    }
}

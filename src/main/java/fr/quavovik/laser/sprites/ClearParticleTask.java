/*
 * Runnable that, when run, calls F on the flash of the PodTank reached through its FadeListener.
 */
package fr.quavovik.laser.sprites;

class ClearParticleTask implements Runnable {
	final FadeListener owner;
	
	ClearParticleTask(FadeListener parent) {
		this.owner = parent;
	}
	
	@Override
	public void run() {
		owner.owner.flash.F();
	}
}

/*
 * Runnable holding a PodTank; run() calls F() on that tank's flash object.
 */
package fr.quavovik.laser.sprites;

class ClearFlashTask implements Runnable {
	final PodTank owner;
	
	ClearFlashTask(PodTank parent) {
		this.owner = parent;
	}
	
	@Override
	public void run() {
		// Expects flash to be non-null. detachSprites checks this before handing the task over.
		owner.flash.F();
	}
}

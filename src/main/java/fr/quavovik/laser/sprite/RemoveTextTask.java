/*
 * Queued by SectorHeader.refreshSectorText to call F() on the replaced count text once the scene
 * runs it.
 */
package fr.quavovik.laser.sprite;

import org.andengine.c.f.b_2;

class RemoveTextTask implements Runnable {
	
	final SectorHeader owner;
	private final b_2 text;
	
	RemoveTextTask(SectorHeader sectorHeader, b_2 sTxt) {
		this.owner = sectorHeader;
		this.text = sTxt;
	}
	
	@Override
	public void run() {
		text.F();
	}
}

/*
 * Callback holding one cell index for a LevelGrid. When invoked, it forwards the cell to
 * GameScene, then unlocks the marker at that index and calls its pickExit().
 */
package fr.quavovik.laser;

import fr.quavovik.laser.scene2.GameScene;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

class CellTapListener implements a {
	private final int index;
	final LevelGrid owner;

	CellTapListener(LevelGrid levelGrid, int cellIndex) {
		this.owner = levelGrid;
		index = cellIndex;
	}

	@Override
	public void a(b cell) {
		GameScene.getInstance().b(cell);
		// Indexes beyond the marker list are skipped, so a tap there only reaches GameScene.
		if (index < owner.markers.size()) {
			owner.markers.get(index).locked = false;
			owner.markers.get(index).pickExit();
		}
	}
}

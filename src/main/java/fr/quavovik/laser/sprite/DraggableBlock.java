/*
 * A draggable editor tile bound to a Tile and its LevelGrid. It builds a second sprite, shadow,
 * from the same texture region and hands it to EditorScene. The touch handler works by event kind:
 * a down arms the drag, moves follow the finger and snap the shadow to a cell, and a release acts
 * on the grid. On release, layerId 0 puts level.rotated(cellScale) into the grid and sends the
 * block back. layerId 1 either moves the existing item or removes it when dropped outside the
 * grid. The a and b overrides pass their values on to the shadow as well.
 */
package fr.quavovik.laser.sprite;

import fr.quavovik.laser.LevelGrid;
import fr.quavovik.laser.scene.MainScene;
import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.sprites.Tile;

import org.andengine.c.e.e;
import org.andengine.d.b.a_2;
import org.andengine.opengl.c.c.b;

public class DraggableBlock extends e {
	
	/**
	 * True while the block is not being held. A down clears it, and only after that are move
	 * events followed.
	 */
	private boolean placed;
	/**
	 * Set by the first move whose snapped cell differs from the shadow's, or for layer 0 by any
	 * move inside the grid. A release without it sends the block back.
	 */
	private boolean dragging;
	public Tile level;
	public LevelGrid config;
	e shadow;
	
	public DraggableBlock(Tile level, float pX, float pY, b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.level = level;
		this.config = level.grid;
		placed = true;
		shadow = new e(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		shadow.d(false); // No shadow for now
		shadow.h(0.5f);
		shadow.b(300);
		EditorScene.getInstance().c(shadow);
	}
	
	/**
	 * Hands the shadow to the scene later through a RemoveBlockShadowTask passed to the scene's a,
	 * instead of doing so inside the touch callback.
	 */
	private void resetPosition() {
		shadow.d(false);
		EditorScene scene = EditorScene.getInstance();
		scene.a(new RemoveBlockShadowTask(this));
	}
	
	@Override
	public void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		shadow.a(config.cellScale);
	}
	
	@Override
	public void a(float pRed, float pGreen) {
		super.a(pRed, pGreen);
		shadow.a(pRed, pGreen);
	}

	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Compute the position of the cell
		final float x = pSceneTouchEvent.b() - (e() / 2);
		// x and y shift the touch point back by half of e() and f(). y also adds
		// MainScene.savedScore before it becomes a row.
		final float y = pSceneTouchEvent.c() - (f() / 2) + MainScene.savedScore;
		
		if (pSceneTouchEvent.f()) {
			placed = false;
			shadow.d(false);
			dragging = false;
			// Snap to closest space (x, y)
			shadow.d(config.cellToX(config.xToColumn(x)), config.rowToY(config.yToRow(y)));
			b(301);
			EditorScene.getInstance().H();
		} else if (y < EditorScene.cursorY - f() * 2f) {
			if (level.layerId == 0) {
				d(level.column, level.row);
				shadow.d(false);
			} else {
				config.removeItem(level);
				resetPosition();
			}
			placed = true;
		} else if (pSceneTouchEvent.h() && !placed) {
			d(x, y);
			float snapX = config.cellToX(config.xToColumn(x));
			float snapY = config.rowToY(config.yToRow(y));
			// Until this switch, the shadow stays at the spot set on the down event.
			if (!dragging && ((snapX != shadow.u() || snapY != shadow.v()) || (level.layerId == 0 && config.containsPoint(x + e() / 2, y + f() / 2)))) {
				dragging = true;
				shadow.d(true);
			}
			shadow.d(snapX, snapY);
		} else if (pSceneTouchEvent.g() && level.layerId == 0 && dragging) {
			shadow.d(false);
			// The grid receives level.rotated(config.cellScale), and this block goes back to
			// level.column, level.row.
			config.placeItemAt(level.rotated(config.cellScale), config.cellToX(config.xToColumn(x)), config.rowToY(config.yToRow(y)));
			d(level.column, level.row);
			placed = true;
		} else if (pSceneTouchEvent.g() && level.layerId == 1 && dragging) {
			// A layer 1 item dropped outside the grid is removed. With originY 100 and gridHeight
			// 500, it is removed when y is 600 or more, or when y plus half of f() is below 100.
			if (f() / 2 + y < config.originY || y >= config.originY + config.gridHeight) {
				// Drop item on floor; it is no longer part of the display
				config.removeItem(level);
				resetPosition();
			} else {
				shadow.d(false);
				config.moveItemTo(level, config.cellToX(config.xToColumn(x)), config.rowToY(config.yToRow(y)));
				b(10);
			}
			placed = true;
		} else if (pSceneTouchEvent.g() && level.layerId == 0 && !dragging) {
			// Make it return to its static location
			d(level.column, level.row);
			shadow.d(false);
		} else if (pSceneTouchEvent.g() && level.layerId == 1 && !dragging) {
			d(config.cellToX(level.column), config.rowToY(level.row));
			b(10);
			shadow.d(false);
		}
        // Every touch is reported handled, even one that matches no branch.
        return true;
	}
	
	@Override
	public void b(float value) {
		super.b(value);
		shadow.b(value);
	}
	
	@Override
	public void b(float pX, float pY) {
		super.b(pX, pY);
		shadow.b(shadow.e() / 2f, shadow.f() / 2f);
	}
}

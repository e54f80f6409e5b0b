package fr.quavovik.laser.sprite;

import fr.quavovik.laser.LevelGrid;
import fr.quavovik.laser.scene.MainScene;
import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.sprites.Tile;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.f;
import org.andengine.opengl.d.e;

/**
 * Sprite dragged between the bottom bar (layerId 0) and the upper grid (layerId 1). A second
 * sprite, shadow, built from the same region, shows the snapped cell.
 */
public class DraggablePiece extends a_2 {
	
	private boolean placed;
	private boolean dragging;
	public Tile level;
	public LevelGrid config;
	public a_2 shadow;
	
	public DraggablePiece(Tile level, float pX, float pY, f pTextureRegion, e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.level = level;
		this.config = level.grid;
		placed = true;
		// The shadow is attached to the scene, not to this sprite, so the scene must also remove
		// it.
		shadow = new a_2(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		shadow.d(false); // Invisible for now
		shadow.h(0.5f);
		shadow.b(300);
		final EditorScene scene = EditorScene.getInstance();
		scene.c(shadow);
	}
	
	// Hide the shadow and detach it from the scene
	private void resetPosition() {
		shadow.d(false);
		// Remove shadow afterwards
		EditorScene scene = EditorScene.getInstance();
		// Removal is handed to the scene as a task instead of being done inside the touch handler.
		scene.a(new RemoveShadowTask(this));
	}
	
	@Override
	public void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// The shadow is given the grid's current cellScale on every update.
		shadow.a(config.cellScale);
	}
	
	@Override
	public void a(float pRed, float pGreen) {
		super.a(pRed, pGreen);
		shadow.a(pRed, pGreen);
	}
	
	@Override
	public boolean a(org.andengine.d.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Compute the position of the cell
		float x = pSceneTouchEvent.b() - (e() / 2);
		// y is shifted by MainScene.savedScore before any grid conversion, and every branch below
		// uses the shifted value.
		final float y = pSceneTouchEvent.c() - (f() / 2) + MainScene.savedScore;
		
		// Branch order matters. The too-high test comes before any move or release test, so a
		// touch above that limit never drags or drops.
		if (pSceneTouchEvent.f()) {
			placed = false;
			shadow.d(false);
			dragging = false;
			//Snap to closest space (x, y)
			shadow.d(config.cellToX(config.xToColumn(x)), config.rowToY(config.yToRow(y)));
			b(301);
			EditorScene.getInstance().H();
		} else if (y < EditorScene.cursorY - f() * 2f) {
			// user touch is too high for this kind of item to be placeable
			if (level.layerId == 0) {
				// make it return to its static location
				d(level.column, level.row);
				shadow.d(false);
			} else {
				config.removeItem(level);
				resetPosition();
			}
			placed = true;
		} else if (pSceneTouchEvent.h() && !placed) { // ACTION_MOVE
			d(x, y);
			float snapX = config.cellToX(config.xToColumn(x));
			float snapY = config.rowToY(config.yToRow(y));
			// The shadow appears only once the snapped cell differs from the shadow's position, or
			// a bottom-bar item is over the grid. A touch that never leaves its cell stays a
			// non-drag.
			if (!dragging && ((snapX != shadow.u() || snapY != shadow.v()) || (level.layerId == 0 && config.containsPoint(x + e() / 2, y + f() / 2)))) {
				dragging = true;
				shadow.d(true);
			}
			shadow.d(snapX, snapY);
		} else if (pSceneTouchEvent.g() && level.layerId == 0 && dragging) { // ACTION_UP and item originally in bottom bar
			shadow.d(false);
			// Add permanently to the grid
			config.placeItemAt(level.rotated(config.cellScale), config.cellToX(config.xToColumn(x)), config.rowToY(config.yToRow(y)));
			d(level.column, level.row); 
			placed = true;
		} else if (pSceneTouchEvent.g() && level.layerId == 1 && dragging) { // ACTION_UP and item originally in upper grid
			// The item counts as outside when y + f() / 2 is above originY or y reaches originY +
			// gridHeight.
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
		} else if (pSceneTouchEvent.g() && level.layerId == 0 && !dragging) { // not dragging
			// make it return to its static location
			d(level.column, level.row);
			shadow.d(false);
		} else if (pSceneTouchEvent.g() && level.layerId == 1 && !dragging) {
			// A grid item goes back to its own cell converted to coordinates. Bottom-bar items use
			// column and row as a position directly.
			d(config.cellToX(level.column), config.rowToY(level.row));
			b(10);
			shadow.d(false);
		}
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

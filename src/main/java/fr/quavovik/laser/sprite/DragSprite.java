/*
 * Lets the player drag a tile's sprite along one axis of the LevelGrid. The sprite moves only
 * where trySwapAtPoint does not return -1, and a TrackTank that is released without being dragged
 * spawns its effect and plays the laser sound. Rotation 0 or 2 works on the value from u() and
 * bounds it by column neighbours; other rotations use v() and row neighbours. The active and idle
 * flags carry one gesture from its f() event through h() events to its end. minBound and maxBound
 * are rebuilt after each move, so the tile stops one cell short of the first neighbour of another
 * type.
 */
package fr.quavovik.laser.sprite;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.LevelGrid;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.network.SceneSwitcher;
import fr.quavovik.laser.audio.SoundEffects;
import fr.quavovik.laser.sprites.TrackTank;
import fr.quavovik.laser.sprites.Tile;

import org.andengine.d.b.a_2;

public class DragSprite extends org.andengine.c.e.e {
	
	/**
	 * Value of z() taken on f(). After a(startPosition*20) at touch start, it is passed back to
	 * a(...) on every ending path.
	 */
	private float startPosition;
	private float startCoord;
	public Tile tile;
	public LevelGrid board;
	/**
	 * Stays true until the pointer strays more than half a cell from startCoord. While it is true,
	 * h() events move nothing, and a g() on an active TrackTank fires.
	 */
	private boolean active;
	/**
	 * True between gestures; h() events are ignored until an f() clears it.
	 */
	private boolean idle;
	private float minBound;
	private float maxBound;
	
	public DragSprite(
			Tile pTile,
			float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion, 
			org.andengine.opengl.d.e pShaderProgram) {
		super(pX, pY, pTextureRegion,
				pShaderProgram);
		tile = pTile;
		board = tile.grid;
		active = true;
		idle = true;
		minBound = 0;
		// These first bounds span the whole grid; each f() replaces them with neighbour-based
		// ones.
		if (tile.rotation != 0 && tile.rotation != 2) {
			maxBound = board.originY + board.gridHeight;
		} else {
			maxBound = board.originX + board.gridWidth;
		}
	}
	
	public void markIdle() {
		idle = true;
	}
			
	@Override
	public boolean a(
			a_2 pSceneTouchEvent,
			float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if(pSceneTouchEvent.f()) {
			active = true;
			idle = false;
			startPosition = z();
			d(tile.sprite.u());
			e(tile.sprite.v());
			a(c()/2, d()/2);
			a(startPosition*20.0f);
			if (tile.rotation != 0 && tile.rotation != 2) {
				startCoord = v();
			} else {
				startCoord = u();
			}
			
			if (tile.rotation != 0 && tile.rotation != 2) {
				// Fixed stretches for movable items
				Tile parent = board.getNeighbourItem(tile.column, tile.row, 0);
				// Walks in direction 0 past every consecutive type-106 tile. The bound sits one
				// cell (cellScale*80) past the first other tile: with cellScale 1 and rowToY 400,
				// minBound is 480.
				while (parent.type == 106) {
					parent = board.getNeighbourItem(parent.column, parent.row, 0);
				}
				minBound = board.rowToY(parent.row) + board.cellScale*80.0f;
				parent = board.getNeighbourItem(tile.column, tile.row, 2);
				while (parent.type == 106) {
					parent = board.getNeighbourItem(parent.column, parent.row, 2);
				}
				maxBound = board.rowToY(parent.row) - board.cellScale*80.0f;
			} else {
				// Fixed stretches for movable items
				Tile parent = board.getNeighbourItem(tile.column, tile.row, 3);
				while (parent.type == 107) {
					parent = board.getNeighbourItem(parent.column, parent.row, 3);
				}
				minBound = board.cellToX(parent.column) + board.cellScale*80.0f;
				parent = board.getNeighbourItem(tile.column, tile.row, 1);
				while (parent.type == 107) {
					parent = board.getNeighbourItem(parent.column, parent.row, 1);
				}
				maxBound = board.cellToX(parent.column) - board.cellScale*80.0f;
			}
		}
		if (pSceneTouchEvent.h() && !idle && pSceneTouchEvent.c() >= board.originY) {
			if (tile.rotation != 0 && tile.rotation != 2) {
				// With cellScale 1.5 a cell is 120, so the gesture becomes a drag once c() minus
				// 60 lies more than 60 from startCoord. That event only clears active; the next
				// h() event does the move.
				if(active && Math.abs(startCoord-(pSceneTouchEvent.c()-(board.cellScale*80.0f)/2)) > 
						(board.cellScale*80.0f)/2 ) {
					active = false;
				} else if(!active) {
					float y = pSceneTouchEvent.c()-board.cellHeight/2f;
					if (y < minBound) y = minBound;
					else if (y > maxBound) y = maxBound;
					// Move on touch hover
					int index = board.trySwapAtPoint(tile, u(), y);
					// A result of -1 leaves the sprites where they are, but the bounds below are
					// still rebuilt from the tile's current cell.
					if (index != -1) {
						d(u(), y);
						tile.sprite.d(u(), y);
					}
					Tile parent = board.getNeighbourItem(tile.column, tile.row, 0);
					while (parent.type == 106) {
						parent = board.getNeighbourItem(parent.column, parent.row, 0);
					}
					minBound = board.rowToY(parent.row) + board.cellScale*80.0f;
					parent = board.getNeighbourItem(tile.column, tile.row, 2);
					while (parent.type == 106) {
						parent = board.getNeighbourItem(parent.column, parent.row, 2);
					}
					maxBound = board.rowToY(parent.row) - board.cellScale*80.0f;
					return true;
				}
			} else {
				if(active && Math.abs(startCoord-(pSceneTouchEvent.b()-(board.cellScale*80.0f)/2)) > 
					(board.cellScale*80.0f)/2 ) {
					active = false;
				} else if(!active) {
					float x = pSceneTouchEvent.b()-board.cellWidth/2f;
					if (x < minBound) x = minBound;
					else if (x > maxBound) x = maxBound;
					int index = board.trySwapAtPoint(tile, x, v());
					if (index != -1) {
						d(x, v());
						tile.sprite.d(x, v());
					}
					Tile parent = board.getNeighbourItem(tile.column, tile.row, 3);
					while (parent.type == 107) {
						parent = board.getNeighbourItem(parent.column, parent.row, 3);
					}
					minBound = board.cellToX(parent.column) + board.cellScale*80.0f;
					parent = board.getNeighbourItem(tile.column, tile.row, 1);
					while (parent.type == 107) {
						parent = board.getNeighbourItem(parent.column, parent.row, 1);
					}
					maxBound = board.cellToX(parent.column) - board.cellScale*80.0f;
					return true;
				}
			}
		} else if (pSceneTouchEvent.h() && !idle && pSceneTouchEvent.c() < board.originY) {
			a(startPosition);
			if (tile.rotation != 0 && tile.rotation != 2) {
				float y = tile.sprite.v();
				if (y < minBound) y = minBound;
				else if (y > maxBound) y = maxBound;
				board.canMoveTo(tile, tile.sprite.u(), y);
			} else {
				float x = tile.sprite.u();
				if (x < minBound) x = minBound;
				else if (x > maxBound) x = maxBound;
				board.canMoveTo(tile, x, tile.sprite.v());
			}
			active = false;
			idle = true;
			// Compensate
			a(0.0f, 0.0f);
			// Realigns with tile.sprite, offset by half the difference in e() (and f() below).
			// With e() 100 against 60, the result is tile.sprite.u() minus 20.
			d(tile.sprite.u()-(e()-tile.sprite.e())/2);
			e(tile.sprite.v()-(f()-tile.sprite.f())/2);
		} else if(pSceneTouchEvent.g() && active && ((TrackTank)tile).active) {
			// Execute on touch up (inside sprite)
			active = false;
			// Reached only on touch up while active is still set (no move passed the threshold)
			// and the TrackTank is active. tile must be an TrackTank for that cast.
			EffectSpawner.getInstance().spawn(tile, true);
			SoundEffects.getInstance().playLaser();
			// sendLevelTried runs only on the increment that brings lastLevel to 2 while
			// screenState is 3.
			Settings.lastLevel++;
			if (Settings.screenState == 3 && Settings.lastLevel == 2) {
				SceneSwitcher.sendLevelTried();
			}
			a(startPosition);
			idle = true;
			// Compensate
			a(0.0f, 0.0f);
			d(tile.sprite.u()-(e()-tile.sprite.e())/2);
			e(tile.sprite.v()-(f()-tile.sprite.f())/2);
		} else if(pSceneTouchEvent.g()) {
			a(startPosition);
			if (tile.rotation != 0 && tile.rotation != 2) {
				float y = tile.sprite.v();
				if (y < minBound) y = minBound;
				else if (y > maxBound) y = maxBound;
				board.canMoveTo(tile, tile.sprite.u(), y);
			} else {
				float x = tile.sprite.u();
				if (x < minBound) x = minBound;
				else if (x > maxBound) x = maxBound;
				board.canMoveTo(tile, x, tile.sprite.v());
			}
			active = false;
			idle = true;
			// Compensate
			a(0.0f, 0.0f);
			d(tile.sprite.u()-(e()-tile.sprite.e())/2);
			e(tile.sprite.v()-(f()-tile.sprite.f())/2);
		}
		// Every path returns true.
		return true;
	}
}

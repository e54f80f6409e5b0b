/*
 * Game piece sprite tied to one cell of a LevelGrid. load places the piece and resets its state.
 * setCell and setCellAnimated change column and row and animate toward cellToX/rowToY, and the
 * attached listeners call placeOnBoard to hand the piece to the neighbour tile in its orientation.
 * showFeedback leaves pooled trail entities on the GameScene. The moving flag links the two
 * animations: animateSlide sets it, and slideTo reads it to choose the ResetListener or
 * DropListener path and then clears it.
 */
package fr.quavovik.laser.sprite;

import fr.quavovik.laser.LevelGrid;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.pool.LargeEntityPool;
import fr.quavovik.laser.pool.ShortEntityPool;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.sprites.Mirror;
import fr.quavovik.laser.sprites.Tile;

public class PieceSprite extends org.andengine.c.e.e {
	public int orientation;
	public int column;
	public int row;
	public boolean flipped;
	public boolean locked;
	/**
	 * Set by load: the given array, or else a new zeroed array of size, or null when size is 0 or
	 * less.
	 */
	public byte[] payload;
	public org.andengine.c.a.g moveModifier;
	/**
	 * Set only by load, so load must run before any cell or slide call.
	 */
	private LevelGrid board;
	private boolean moving;

	public PieceSprite(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pShaderProgram) {
		super(pX, pY, pTextureRegion, pShaderProgram);
	}

	final void placeOnBoard() {
		Tile t = board.getNeighbourItem(column, row, orientation);
		t.visit(this);
	}

	public void animateSlide(float targetX, float targetY, int direction,
			int figNumber, Mirror target) {
		float dX = 0.0f;
		float dY = 0.0f;
		// Only four direction and orientation pairs shift the midpoint, by half a cell per
		// figNumber; for example, cellHeight 60 and figNumber 3 give 90. Every other pair leaves
		// both offsets at 0.
		if (direction == 0 && orientation == 3) {
			dY = board.cellHeight / 2.0f * figNumber;
		} else if (direction == 0 && orientation == 1) {
			dY = 0.0f;
		} else if (direction == 1
				&& orientation == 2) {
			dX = board.cellWidth / 2.0f * figNumber;
		} else if (direction == 1
				&& orientation == 0) {
			dX = 0.0f;
		} else if (direction == 2
				&& orientation == 3) {
			dY = -board.cellHeight / 2.0f * figNumber;
		} else if (direction == 2
				&& orientation == 1) {
			dY = 0.0f;
		} else if (direction == 3
				&& orientation == 2) {
			dX = -board.cellWidth / 2.0f * figNumber;
		} else if (direction == 3
				&& orientation == 0) {
			dX = 0.0f;
		}
		float midX = (u() + targetX) / 2;
		float midY = (v() + targetY) / 2;

		float iniBox = z();
		float iniBoxY = A();

		float maxBox;
		// A first slide gives o half of A() as its target; a slide started while moving keeps A().
		if (!moving) {
			maxBox = iniBoxY / 2;
		} else {
			maxBox = iniBoxY;
		}

		moveModifier = new org.andengine.c.a.l(
				new org.andengine.c.a.j(0.05f, this.u(), midX + dY, this.v(), midY + dX),
				new org.andengine.c.a.o(0.05f, iniBox, iniBox, iniBoxY, maxBox));
		moveModifier.a(true);
		// The listener gets the cell coordinates, not the midpoint, and lands the piece there.
		moveModifier.a(new MoveEndListener(this, target, direction, targetX,
				targetY));
		moving = true;
		a(moveModifier);
	}

	public void setOrientation(int ori) {
		orientation = ori;
		// Orientation 3 gives 270.
		b((float) (ori * 90));
	}

	public void setCell(int c, int r) {
		column = c;
		row = r;
		float newX = board.cellToX(column);
		float newY = board.rowToY(row);
		slideTo(newX, newY);
	}
	
	public void setCellAnimated(int c, int r, int direction, int figNumber, Mirror target) {
		column = c;
		row = r;
		float newX = board.cellToX(column);
		float newY = board.rowToY(row);
		animateSlide(newX, newY, direction, figNumber, target);
	}

	public void load(Tile t, int or, boolean fl, int size, byte[] pData) {
		d(t.grid.cellToX(t.column), t.grid.rowToY(t.row));
		board = t.grid;
		flipped = fl;
		column = t.column;
		row = t.row;
		moving = false;
		locked = false;
		if (pData != null) payload = pData;
		else if (size > 0) payload = new byte[size];
		else payload = null;
		a(0.0f, 0.0f);
		a(board.cellScale);
		b(e()/2, f()/2);
		setOrientation(or);
		b(9);
		t.visitPost(this);
	}
	
	public void showFeedback(Mirror t) {
		if (Settings.trailOn) {
			org.andengine.c.e.e e;
			if (t == null) {
				e = (org.andengine.c.e.e) LargeEntityPool.getInstance().f();
			} else {
				e = (org.andengine.c.e.e) ShortEntityPool.getInstance().f();
			}
			e.a(B(), C());
			e.a(z());
			e.b(x(), y());
			e.b(7);
			e.d(u(), v());
			if (t == null) {
				e.b(w());
			} else {
				e.d(t.sprite.u());
				e.e(t.sprite.v());
				e.b((float) (t.rotation * 90));
				e.b(8);
			}
			e.d(true);
			// A fade with a CleanupListener is added only when J() is 0. Its first argument is
			// Settings.minScale for flipped pieces and minAlpha otherwise.
			if (e.J() == 0) {
				org.andengine.c.a.a fade = new org.andengine.c.a.a(flipped ? Settings.minScale : Settings.minAlpha, 1.0f, 0.0f);
				fade.a(new CleanupListener(this, t, e));
				e.a(fade);
			}
			
			// GameScene's c and H are called only when r() is false.
			if (!e.r()) {
				GameScene.getInstance().c(e);
				GameScene.getInstance().H();
			}
		}
	}

	public void slideTo(float x, float y) {
		// True here only if an animateSlide ran since the last slideTo.
		if (moving) {
			float orX = u();
			float orY = v();
			moveModifier = new org.andengine.c.a.l( 
					new org.andengine.c.a.j(0.05f, 
						  orX, x, orY, y),
					new org.andengine.c.a.o(0.05f, 
						  z(), z(), A(), A() * 2.0f));
			moveModifier.a(true);
			moveModifier.a(new ResetListener(this));						
		} else {
			moveModifier = new org.andengine.c.a.j(0.05f, u(), x, v(), y);
			moveModifier.a(true);
			moveModifier.a(new DropListener(this));			
		}
		moving = false;
		a(moveModifier);
	}
}

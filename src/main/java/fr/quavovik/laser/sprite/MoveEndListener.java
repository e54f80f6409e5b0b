/*
 * Finishes an animateSlide. a moves the piece to the target cell and, for some direction and
 * orientation pairs, shifts it by half of e() or f(); it then turns the piece to direction and
 * calls placeOnBoard. b leaves two trails through showFeedback, the second keyed to target.
 */
package fr.quavovik.laser.sprite;

import fr.quavovik.laser.sprites.Mirror;

import org.andengine.c.c_2;

class MoveEndListener implements org.andengine.f.h.i {

	final PieceSprite piece;
	private final Mirror target;
	private final int direction;
	private final float x;
	private final float y;
	
	MoveEndListener(PieceSprite pPiece, Mirror pTarget, int pDirection, float pX, float pY) {
		piece = pPiece;
		target = pTarget;
		direction = pDirection;
		x = pX;
		y = pY;
	}

	@Override
	public void a(org.andengine.f.h.g pModifier, Object pItem) {
		applyMove(pModifier, (c_2) pItem);
	}
	
	public void commitMove(org.andengine.f.h.g<c_2> pModifier,
		c_2 pItem) {
		piece.showFeedback(null);
		piece.showFeedback(target);
	}

	@Override
	public void b(org.andengine.f.h.g pModifier, Object pItem) {
		commitMove(pModifier, (c_2) pItem);
	}

	public void applyMove(org.andengine.f.h.g<c_2> pModifier,
		c_2 pItem) {
		// These tests read the old orientation, so they must run before setOrientation. Example:
		// direction 3 from orientation 0 at x 400 with e() 80 lands at 360.
		if (direction == 2 && piece.orientation == 1) {
			piece.d(x, y+piece.f()/2);
		} else if (direction == 3 && piece.orientation == 0) {
			piece.d(x-piece.e()/2, y);
		}  else if (direction == 2 && piece.orientation == 3) {
			piece.d(x, y+piece.f()/2);
		} else {
			piece.d(x, y);
		}
		piece.setOrientation(direction);
		piece.placeOnBoard();
	}
}

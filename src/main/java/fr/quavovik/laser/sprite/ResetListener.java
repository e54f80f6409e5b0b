/*
 * Callback that slideTo attaches when an animateSlide was running. Like DropListener, its a ends
 * in placeOnBoard and its b in showFeedback(null).
 */
package fr.quavovik.laser.sprite;

import org.andengine.c.c_2;

class ResetListener implements org.andengine.f.h.i {

	final PieceSprite piece;
	
	ResetListener(PieceSprite pPiece) {
		piece = pPiece;
	}

	@Override
	public void a(org.andengine.f.h.g pModifier, Object pItem) {
		placePiece(pModifier, (c_2) pItem);
	}
	
	public void resetPiece(org.andengine.f.h.g<c_2> pModifier,
		c_2 pItem) {
		piece.showFeedback(null);
	}

	@Override
	public void b(org.andengine.f.h.g pModifier, Object pItem) {
		resetPiece(pModifier, (c_2) pItem);
	}

	public void placePiece(org.andengine.f.h.g<c_2> pModifier,
		c_2 pItem) {
		piece.placeOnBoard();
	}
}

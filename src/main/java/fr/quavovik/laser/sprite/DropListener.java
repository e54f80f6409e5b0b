/*
 * Callback that slideTo attaches when no animateSlide was running. Its a ends in placeOnBoard, and
 * its b in showFeedback(null), which leaves a trail from LargeEntityPool.
 */
package fr.quavovik.laser.sprite;

import org.andengine.c.c_2;

class DropListener implements org.andengine.f.h.i {

	final PieceSprite piece;
	
	DropListener(PieceSprite pPiece) {
		piece = pPiece;
	}

	@Override
	public void a(org.andengine.f.h.g pModifier, Object pItem) {
		finishDrop(pModifier, (c_2) pItem);
	}
	
	public void returnPiece(org.andengine.f.h.g<c_2> pModifier,
		c_2 pItem) {
		piece.showFeedback(null);
	}

	@Override
	public void b(org.andengine.f.h.g pModifier, Object pItem) {
		returnPiece(pModifier, (c_2) pItem);
	}

	public void finishDrop(org.andengine.f.h.g<c_2> pModifier,
		c_2 pItem) {
		piece.placeOnBoard();
	}
}

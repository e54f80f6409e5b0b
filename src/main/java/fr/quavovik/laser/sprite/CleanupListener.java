/*
 * Returns a trail entity to the pool it came from once its modifier calls a; b does nothing.
 * showFeedback builds this listener with the same Mirror it used to pick the pool, so a null
 * target means LargeEntityPool and any other target means ShortEntityPool.
 */
package fr.quavovik.laser.sprite;

import fr.quavovik.laser.pool.LargeEntityPool;
import fr.quavovik.laser.pool.ShortEntityPool;
import fr.quavovik.laser.sprites.Mirror;

import org.andengine.c.c_2;

class CleanupListener implements org.andengine.f.h.i {

	final PieceSprite piece;
	private final Mirror target;
	private final org.andengine.c.e.e ghost;
	
	CleanupListener(PieceSprite pPiece, Mirror pTarget, org.andengine.c.e.e pGhost) {
		piece = pPiece;
		target = pTarget;
		ghost = pGhost;
	}

	@Override
	public void a(org.andengine.f.h.g pModifier, Object pItem) {
		removeGhost(pModifier, (c_2) pItem);
	}
	
	public void noOp(org.andengine.f.h.g<c_2> pModifier,
		c_2 pItem) {

	}

	@Override
	public void b(org.andengine.f.h.g pModifier, Object pItem) {
		noOp(pModifier, (c_2) pItem);
	}

	public void removeGhost(org.andengine.f.h.g<c_2> pModifier,
		c_2 pItem) {
		// Same null test as in showFeedback, which drew ghost from this pool through f().
		if (target == null) {
			LargeEntityPool.getInstance().c(ghost);
		} else {
			ShortEntityPool.getInstance().c(ghost);
		}
	}
}

/*
 * Tile with two phases that lets a piece stop on it only when the piece's orientation parity
 * matches the phase. A matching piece is locked, placed on the tile's cell and sets the tile's
 * rotation. The phase and type then flip, and ToggleCallback is passed to the sprite. Other pieces
 * are released.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.audio.SoundEffects;
import fr.quavovik.laser.sprite.DraggablePiece;
import fr.quavovik.laser.sprite.PieceSprite;

import org.andengine.c.e.a_2;

/**
 * Phase 0 uses the vertical region and type 121. Any other phase uses the horizontal region and
 * type 122.
 */
public class Rotator extends Tile {

	// 0=Vertical 1=Horisontal
	int phase;
	
	public Rotator(final Main parent, float x, float y, int phase, float rotation, boolean dragable) {
		super(parent, x, y, dragable);
		org.andengine.opengl.d.e vbom = parent.O();

		this.phase = phase;
		
		if(phase == 0) {
			type = 121;
		}
		else {
			type = 122;			
		}
		
		// Draggable sprites are also handed to EditorScene; fixed ones are not.
		if(dragable) {
			if(phase == 0)
				sprite = new DraggablePiece(this, x, y, Main.rotatorVAnimRegion, vbom);
			else
				sprite = new DraggablePiece(this, x, y, Main.rotatorHAnimRegion, vbom);
			EditorScene.getInstance().a((org.andengine.c.c.d) sprite);
		
		}
		else {
			if(phase == 0)
				sprite = new a_2(x, y, Main.rotatorVAnimRegion, vbom);
			else
				sprite = new a_2(x, y, Main.rotatorHAnimRegion, vbom);
		}
		
		sprite.a(0, 0);
		sprite.a(rotation);
		sprite.b(10);
	}
	
	public Rotator(final Main parent, int phase, float rotation) {
		this(parent, 0, 0, phase, rotation, true);
	}
	
	@Override
	public void visit(final PieceSprite piece) {
		// Check rotator phase
		if (piece.orientation % 2 == phase) {
			SoundEffects.getInstance().playRotate();
			// This is the flag the pass-through branch checks before counting a piece.
			piece.locked = true;
			rotation = piece.orientation;
			piece.setCell(column, row);
			// Flips before type is set and the callback is registered, so the type and the art
			// that ToggleCallback builds follow the new phase.
			phase ^= 1;
			if(phase == 0) {
				type = 121;
			}
			else {
				type = 122;
			}
			((a_2) sprite).a(50L, false, new ToggleCallback(this));
		}
		// Pass through opposite phase
		else {
			// A non-matching piece passes through, counted only when locked.
			if(piece.locked) {
				Settings.campaignTotal++;
			}
			EffectSpawner.getInstance().release(piece);
		}
	}
}

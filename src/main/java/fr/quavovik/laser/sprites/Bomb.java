/*
 * Bomb tile that starts pending and becomes spent when a piece reaches it. The constructor picks
 * its sprite from pending, Settings.saveDirty and draggable. Only the pending in-game case also
 * builds an overlay on GameScene and a path sprite whose color sequence is given a ShotListener.
 * visit then rewrites the tile's type and grid cell, brings in a spent-texture sprite and hands
 * the rest to RestoreRunnable.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.audio.SoundEffects;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.sprite.DraggableBlock;
import fr.quavovik.laser.sprite.DraggablePiece;
import fr.quavovik.laser.sprite.PieceSprite;
import fr.quavovik.laser.sprite.SelectableSprite;

import org.andengine.c.e.a_2;

public class Bomb extends Tile {

	public Bomb(Main activity, float x, float y, boolean pending,
			float rotation, boolean draggable) {
		super(activity, x, y, draggable);
		// Value for the pending states; the spent branch below and visit both replace it with 119,
		// the value visit also writes into the grid.
		type = 118;

		final org.andengine.opengl.d.e vbo = activity.O();

		this.pending = pending;

		if (!this.pending) {
			type = 119;

			if (draggable) {
				sprite = new DraggableBlock(this, x, y, Main.bombSpentTexture, vbo);
				EditorScene.getInstance().a((org.andengine.c.c.d) sprite);
			} else {
				sprite = new org.andengine.c.e.e(x, y, Main.bombSpentTexture, vbo);
			}
		} else {
			// saveDirty is tested before draggable, so in that mode even a draggable bomb gets a
			// plain animated sprite and is not registered with EditorScene.
			if (Settings.saveDirty) {
				sprite = new a_2(x, y, Main.bombAnimRegion, vbo);

				((a_2) sprite).d(3);
			} else if (draggable) {
				sprite = new DraggablePiece(this, x, y, Main.bombAnimRegion, vbo);
				((a_2) sprite).d(3);
				((DraggablePiece) sprite).shadow.d(3);
				EditorScene.getInstance().a((org.andengine.c.c.d) sprite);
			} else {
				sprite = new a_2(x, y, Main.bombAnimRegion, vbo);

				((a_2) sprite).d(3);

				overlaySprite = new SelectableSprite(this, x, y,
						Main.acidTexture, vbo);
				GameScene.getInstance().a((org.andengine.c.c.d) overlaySprite);
				
				overlaySprite.a(0, 0);
				// The board's block cost for this tile is multiplied by the rotation argument, so
				// a rotation of 0 gives 0 whatever the cost.
				overlaySprite.a(GameScene.board.getBlockCost(this) * rotation);

				pathSprite = new org.andengine.c.e.e(0, 0,
						Main.blueLightTexture, vbo);

				pathSprite.b(300);

				final org.andengine.c.a.o startColor = new org.andengine.c.a.o(1f, 1f, 0.5f);
				final org.andengine.c.a.o endColor = new org.andengine.c.a.o(1f, 0.5f, 1f);
				final org.andengine.c.a.o bigColor = new org.andengine.c.a.o(2f, 1f, 0f);

				// nine alternating copies of the two steps, then the final one
				org.andengine.c.a.p loopGroup = new org.andengine.c.a.p(startColor, endColor,
						startColor.a(), endColor.a(),
						startColor.a(), endColor.a(),
						startColor.a(), endColor.a(),
						startColor.a(), endColor.a(),
						startColor.a(), endColor.a(),
						startColor.a(), endColor.a(),
						startColor.a(), endColor.a(),
						startColor.a(), endColor.a(),
						startColor.a(), endColor.a(),
						bigColor);

				loopGroup.a(true);
				// The listener is handed this Bomb, the same object that visit later turns from
				// pending to spent.
				loopGroup.a(new ShotListener(this));

				pathSprite.a(loopGroup);
				
				sprite.c(pathSprite);
			}
		}

		sprite.a(0, 0);
		sprite.a(rotation);
		sprite.b(10);

		// center the overlay on the main sprite
		if (overlaySprite != null) {
			// Offset by half the difference between the overlay's and the main sprite's e()
			// values: with 80 and 64, x moves back by 8; the same is done with f() for y.
			overlaySprite.d(x
					- (overlaySprite.e() - sprite.e()) / 2);
			overlaySprite.e(y
					- (overlaySprite.f() - sprite.f()) / 2);			
		}
	}

	/**
	 * Places the bomb at the origin with draggable true, so it takes the editor path unless
	 * saveDirty is set.
	 */
	public Bomb(Main activity, boolean pending, float rotation) {
		this(activity, 0, 0, pending, rotation, true);
	}

	/**
	 * Only set in the pending in-game branch and null otherwise, which is what detachSprites
	 * tests.
	 */
	org.andengine.c.e.e pathSprite;

	public boolean pending;

	@Override
	public void detachSprites() {
		super.detachSprites();

		if (pathSprite != null) {
			pathSprite.d(false);
			GameScene.getInstance().a(new ReloadRunnable(this));
		}
	}

	@Override
	public void visit(PieceSprite shootPiece) {
		// The piece is released before any state change, and unlike Tile.visit this method never
		// calls setCell on it.
		EffectSpawner.getInstance().release(shootPiece);
		if (shootPiece.locked) {
			Settings.campaignTotal++;
		}

		// A spent bomb only releases and counts the piece; this branch runs once per bomb because
		// it clears pending.
		if (pending) {
			SoundEffects.getInstance().playBreak();

			pending = false;
			type = 119;
			// Cells are stored row-major: with 10 columns, row 2 and column 3 write index 23.
			grid.cells[row * grid.columns + column] = type;

			final org.andengine.opengl.d.e vbom = game.O();

			// replacement sprite at the same place, scale and z-index
			final org.andengine.c.e.e restoredSprite = new org.andengine.c.e.e(sprite.u(),
					sprite.v(), Main.bombSpentTexture, vbom);
			restoredSprite.a(0, 0);
			restoredSprite.a(sprite.z());
			restoredSprite.b(sprite.t());
			// The new sprite gets d(false) before the c() and H() calls and d(true) after them,
			// and only then does the old sprite get d(false).
			restoredSprite.d(false);

			GameScene.getInstance().c(restoredSprite);
			GameScene.getInstance().H();

			restoredSprite.d(true);
			sprite.d(false);

			GameScene.getInstance().a(
					new RestoreRunnable(this, restoredSprite));
		}
	}
}

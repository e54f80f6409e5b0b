/*
 * Tile that, when a piece visits, acts on the neighbouring tile in the piece's orientation.
 * Against a wall it moves into that cell. Against a type-65 tile it kills the Scientist, lays a
 * dead sprite over it and moves in. Against any other in-bounds tile it leaves the grid and
 * destroys that neighbour with an explosion animation, a traces sprite and a grid clear.
 * Replacement sprites are attached at once, while swapping or detaching old sprites is handed to
 * GameScene through SpriteSwapTask and SpriteDetachTask. Each outcome may add one to
 * Settings.campaignTotal.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.audio.SoundEffects;
import fr.quavovik.laser.sprite.DragSprite;
import fr.quavovik.laser.sprite.DraggableBlock;
import fr.quavovik.laser.sprite.PieceSprite;

import org.andengine.c.e.a_2;
import org.andengine.c.e.e;

/**
 * Tile of type 112. Only the dragable form is registered with the level select scene.
 */
public class Acid extends Tile {

	public Acid(final Main parent, float x, float y, float rotation, boolean dragable) {
		super(parent, x, y, dragable);
		
		this.type = 112;
		
		org.andengine.opengl.d.e vbom = parent.O();
		
		if(dragable) {
			sprite = new DraggableBlock(this, x, y, Main.acidTexture, vbom);
			EditorScene.getInstance().a((org.andengine.c.c.d) sprite);
		}
		else {
			sprite = new e(x, y, Main.acidTexture, vbom);
		}
		
		sprite.a(0, 0);
		sprite.a(rotation);
		// b(10) for the tile itself; the traces and dead-scientist sprites made in visit use b(-9)
		// and the explosion uses b(301).
		sprite.b(10);
	}
	
	public Acid(final Main parent, float rotation) {
		// Draggable form placed at 0,0.
		this(parent, 0, 0, rotation, true);
	}
	
	/**
	 * Looks at the neighbour in the piece's orientation. The first three outcomes always add one
	 * to campaignTotal; the off-grid case adds one only for a locked piece.
	 */
	@Override
	public void visit(final PieceSprite piece) {
		// release(piece) is called first on every visit, whatever the neighbour turns out to be.
		EffectSpawner.getInstance().release(piece);
		
		// The neighbour is always dereferenced below, so getNeighbourItem must return a non-null
		// tile even off-grid.
		Tile neighbour = grid.getNeighbourItem(column, row, piece.orientation);
		if (Tile.isWallType(neighbour.type)) {
			// Collided with a wall
			SoundEffects.getInstance().playMove();
			// This tile takes the wall neighbour's column and row.
			grid.moveItem(this, neighbour.column, neighbour.row);
			Settings.campaignTotal++;
		}
		else if (neighbour.type == 65) { // Collided with an alive scientist
			SoundEffects.getInstance().playScience();
			// Any tile of type 65 must be a Scientist, or this cast throws.
			Scientist scientist = (Scientist) neighbour;
			scientist.alive = false;
			
			// Replace alive scientist by dead scientist
			org.andengine.opengl.d.e vbom = game.O();
			// Either dead texture with equal chance.
			e destroy = new e(neighbour.sprite.u(), neighbour.sprite.v(), Settings.random.nextInt(2) == 0 ? Main.sciDeadTexture : Main.sciDead2Texture, vbom);
			destroy.a(0, 0);
			destroy.a(neighbour.sprite.z());
			// Offset by half the difference of the two e() values: 64 against 48 shifts by 8. The
			// next line applies the same rule with f().
			destroy.d(destroy.u() - (destroy.e() / 2.0f - neighbour.sprite.e() / 2.0f));
			destroy.e(destroy.v() - (destroy.f() / 2.0f - neighbour.sprite.f() / 2.0f));
			destroy.b(destroy.e() / 2, destroy.f() / 2);
			// Rotation counts quarter turns, so 3 gives 270.
			destroy.b((float) (neighbour.rotation * 90));
			// d(false) is applied before c(destroy) and H(), and d(true) after them. The traces
			// sprite below uses the same bracket.
			destroy.b(-9);
			destroy.d(false);
			GameScene.getInstance().c(destroy);
			GameScene.getInstance().H();
			destroy.d(true);
	
			// The old scientist sprite gets d(false) now. Its replacement by destroy is queued in
			// SpriteSwapTask, and detachSprites is then called on the neighbour.
			neighbour.sprite.d(false);
			
			GameScene.getInstance().a(new SpriteSwapTask(this, neighbour, destroy));	
			
			neighbour.detachSprites();
			
			SoundEffects.getInstance().playMove();
			grid.moveItem(this, neighbour.column, neighbour.row);
			Settings.campaignTotal++;
		}
		else if (grid.isInBounds(neighbour.column, neighbour.row)) { // Collided with an item to delete
			// In this branch this tile leaves the grid instead of moving into the neighbour's
			// cell.
			grid.removeItem(this);
			
			// Exact class match, so subclasses are skipped. The overlay must be a DragSprite.
			if(neighbour.getClass() == TrackTank.class) {
				DragSprite ds = (DragSprite) ((TrackTank) neighbour).overlaySprite;
				ds.markIdle();
			}
			
			org.andengine.opengl.d.e vbom = game.O();
			
			// Only neighbours with an overlay hand it to GameScene.b. For a TrackTank, markIdle
			// has already run on it above.
			if(neighbour.overlaySprite != null) {
				GameScene.getInstance().b(neighbour.overlaySprite);
			}
							
			// The explosion and traces sprites start at the neighbour's cell coordinates from
			// cellToX and rowToY, not at its sprite's u() and v().
			a_2 anim = new a_2(
				grid.cellToX(neighbour.column),
				grid.rowToY(neighbour.row),
				Main.explodAnimRegion,
				vbom);
			anim.a(0, 0);
			anim.a(neighbour.sprite.z());
			// Same half-difference centring as above, measured from the neighbour's cell.
			anim.d(grid.cellToX(neighbour.column)
					- (anim.e() - neighbour.sprite.e()) / 2.0f);
			anim.e(grid.rowToY(neighbour.row)
					- (anim.f() - neighbour.sprite.f()) / 2.0f);
			anim.b(301);
			GameScene.getInstance().c(anim);
			SoundEffects.getInstance().playExplosion();
			// The animation is started with 150L and false, together with a SpriteHideListener
			// that holds anim.
			anim.a(150L, false, new SpriteHideListener(this, anim));
			
			e trace = new e(grid.cellToX(neighbour.column),
					grid.rowToY(neighbour.row), Main.tracesTexture, vbom);
			trace.a(0, 0);
			trace.a(neighbour.sprite.z());
			trace.b(-9);
			trace.d(false);
			GameScene.getInstance().c(trace);
			GameScene.getInstance().H();
			trace.d(true);
			
			// update() runs on the neighbour before its sprite gets d(false) and SpriteDetachTask
			// is queued.
			neighbour.update();
			neighbour.sprite.d(false);
			
			GameScene.getInstance().a(new SpriteDetachTask(this, neighbour));
			
			// Exact class match: only plain Iris neighbours notify the scene.
			if(neighbour.getClass() == Iris.class) {
				Iris item = (Iris) neighbour;
				GameScene.getInstance().removeMirror(item);
			}
			
			Settings.campaignTotal++;
			
			// A type-120 neighbour is retyped to 48 before clearCell, so clearCell sees 48.
			if(neighbour.type == 120)
				neighbour.type = 48;
			
			grid.clearCell(neighbour);
		}
		else if (piece.locked) {
			Settings.campaignTotal++;
		}
	}
}

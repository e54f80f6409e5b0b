/*
 * Tile that turns a quarter step each time a piece visits it, releasing the piece and adding to
 * campaignTotal. The constructor maps rotation to type and builds a plain or draggable sprite.
 * Fixed tiles also get an acid overlay and a flash with a repeating modifier. detachSprites hides
 * the flash and queues ClearFlashTask for it.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.audio.SoundEffects;
import fr.quavovik.laser.sprite.DraggablePiece;
import fr.quavovik.laser.sprite.PieceSprite;
import fr.quavovik.laser.sprite.PieceTouchSprite;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.e.a_2;
import org.andengine.c.e.e;

/**
 * Type follows rotation in quarter turns: 0 is 49, 1 is 50, 2 is 51, anything else 52.
 */
public class PodTank extends Tile {
	
	/**
	 * Set only on the fixed path below and null otherwise, which detachSprites checks.
	 */
	e flash;

	public PodTank(final Main parent, float x, float y, int rotation, float angle, boolean dragable) {
		super(parent, x, y, dragable);
		
		this.rotation = rotation;
		// Constructor values outside 0..2, negatives included, give 52. visit keeps rotation
		// within 0..3.
		switch (this.rotation) {
		case 0:
			type = 49;
			break;
		case 1:
			type = 50;
			break;
		case 2:
			type = 51;
			break;
		default:
			type = 52;
			break;
		}
		
		org.andengine.opengl.d.e vbom = parent.O();
		
		// With saveDirty set, a plain sprite is built even when dragable is true, so there is no
		// overlay and no flash.
		if(Settings.saveDirty) {
			sprite = new a_2(x, y, Main.podTankAnimRegion, vbom);
			((a_2) sprite).d(3);
		}
		else if(dragable) {
			sprite = new DraggablePiece(this, x, y, Main.podTankAnimRegion, vbom);
			((a_2) sprite).d(3);
			((DraggablePiece) sprite).shadow.d(3);
			EditorScene.getInstance().a((org.andengine.c.c.d) sprite);
		} 
		else {
			sprite = new a_2(x, y, Main.podTankAnimRegion, vbom);
			((a_2) sprite).d(3);
			// Only fixed tiles get an overlay and a flash.
			overlaySprite = new PieceTouchSprite(this, x, y, Main.acidTexture, vbom);
			GameScene.getInstance().a((org.andengine.c.c.d) overlaySprite);
			overlaySprite.a(0, 0);
			// Passes getBlockCost(this) times angle; a cost of 0 passes 0 whatever the angle.
			overlaySprite.a(GameScene.board.getBlockCost(this) * angle);
			
			flash = new e(0,0,Main.blueLightTexture,vbom);
			flash.b(300);
			
			o ci1=new o(1,1,0.5f);
			o ci2=new o(1,0.5f,1);
			o clast=new o(2,1,0);
			// The first pair, then nine more pairs made from ci1.a() and ci2.a(), then clast, in
			// this order.
			p mod=new p(
					ci1, ci2,
					ci1.a(), ci2.a(),
					ci1.a(), ci2.a(),
					ci1.a(), ci2.a(),
					ci1.a(), ci2.a(),
					ci1.a(), ci2.a(),
					ci1.a(), ci2.a(),
					ci1.a(), ci2.a(),
					ci1.a(), ci2.a(),
					ci1.a(), ci2.a(),
					clast);
			mod.a(true);
			// FadeListener keeps this tile so its handler can reach flash.
			mod.a(new FadeListener(this));
			flash.a(mod);

			// Only this path calls sprite.c(flash); the saveDirty and dragable paths leave the
			// sprite without one.
			sprite.c(flash);
		}
		
		sprite.a(0, 0);
		sprite.a(angle);
		sprite.b(sprite.e()/2f, sprite.f()/2f);
		// Quarter turns to degrees: rotation 1 gives 90.
		sprite.b((float) (rotation*90));
		sprite.b(10);
		
		if(this.overlaySprite != null) {
			// Overlay is offset by half its e() and f() difference from the main sprite.
			this.overlaySprite.d(x - (this.overlaySprite.e() - this.sprite.e()) / 2.0f);
			this.overlaySprite.e(y - (this.overlaySprite.f() - this.sprite.f()) / 2.0f);
		}
	}
	
	public PodTank(final Main parent, int rotation, float angle) {
		this(parent, 0, 0, rotation, angle, true);
	}
	
	@Override
	public void detachSprites() {
		super.detachSprites();
		
		// flash is null unless the tile was fixed and built without saveDirty.
		if(flash != null) {
			// d(false) is called at once, and ClearFlashTask receives the tile rather than the
			// flash itself.
			flash.d(false);
			GameScene.getInstance().a(new ClearFlashTask(this));
		}
	}
	
	@Override
	public void visit(final PieceSprite piece) {
		//
		// Rotate basic tank
		//
		rotation = (rotation + 1) % 4;
		// rotation was just wrapped, so type cycles 49, 50, 51, 52, then back to 49.
		switch (rotation) {
		case 0:
			type = 49;
			break;
		case 1:
			type = 50;
			break;
		case 2:
			type = 51;
			break;
		default:
			type = 52;
			break;
		}
		
		// Only the sound depends on quality; the turn and the count always happen.
		if(!Settings.lowQualityMode)
			SoundEffects.getInstance().playPodTank();
		
		// Uses the same rotation*90 as the constructor, now from the updated rotation.
		sprite.b((float) (rotation*90));
		
		// Release and count happen on every visit, whatever the rotation.
		EffectSpawner.getInstance().release(piece);
		Settings.campaignTotal++;
	}
}

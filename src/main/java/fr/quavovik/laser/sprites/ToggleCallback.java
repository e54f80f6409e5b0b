/*
 * Implements b for a Rotator. Its single-argument a callback builds a new a_2 from the current
 * sprite's u() and v() values, using Main.rotatorVAnimRegion when phase is 0 and
 * Main.rotatorHAnimRegion otherwise. It copies z() and t() from the old sprite, adds the new one
 * to the game scene, and calls d(false) on the old sprite. The other three callbacks do nothing.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.scene2.GameScene;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b;
import org.andengine.c.e.e;

class ToggleCallback implements b {

	final Rotator owner;
	
	ToggleCallback(Rotator parent) {
		this.owner = parent;
	}
	
	@Override
	public void a(a_2 arg0) {
		org.andengine.opengl.d.e vbom = this.owner.game.O();
		e castle = new a_2(this.owner.sprite.u(), this.owner.sprite.v(), this.owner.phase == 0 ? Main.rotatorVAnimRegion : Main.rotatorHAnimRegion, vbom);
		castle.a(0, 0);
		castle.a(this.owner.sprite.z());
		castle.b(this.owner.sprite.t());
		castle.d(false);
		GameScene.getInstance().c(castle);
		GameScene.getInstance().H();
		castle.d(true);

		this.owner.sprite.d(false);
		
		// The Rotator's sprite field still points to the old sprite here; RestoreSpriteTask swaps
		// it to the new one when it runs.
		GameScene.getInstance().a(new RestoreSpriteTask(this, castle));
	}

	@Override
	public void a(a_2 arg0, int arg1) {
		
	}

	@Override
	public void a(a_2 arg0, int arg1, int arg2) {

	}

	@Override
	public void b(a_2 arg0, int arg1, int arg2) {
		
	}
}

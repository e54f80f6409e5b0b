/*
 * Implements i<c_2> for a PodTank. Its a callback calls d(false) on the tank's flash and then
 * hands GameScene's a method a new ClearParticleTask wrapping this listener. Its b callback does
 * nothing.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

import org.andengine.c.c_2;
import org.andengine.f.h.g;
import org.andengine.f.h.i;

class FadeListener implements i<c_2> {
	final PodTank owner;
	
	FadeListener(PodTank parent) {
		this.owner = parent;
	}
	
	@Override
	public void a(g<c_2> pOnAddToSceneSprite, c_2 pGameObject) {
		owner.flash.d(false);
		GameScene.getInstance().a(new ClearParticleTask(this));
	}

	@Override
	public void b(g<c_2> pOnAddToSceneSprite, c_2 pGameObject) {
	}
}

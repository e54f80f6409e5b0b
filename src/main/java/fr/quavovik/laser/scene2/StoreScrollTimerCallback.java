/*
 * Timer callback that removes its own handler through game.N().b(...) and then runs one
 * StoreScene.updateScrollMomentum step, which may register a new handler.
 */
package fr.quavovik.laser.scene2;

class StoreScrollTimerCallback implements org.andengine.b.b.b.a {
	final StoreScene scene;
	
	StoreScrollTimerCallback(StoreScene scene) {
		this.scene = scene;
	}
	
	@Override
	public void a(org.andengine.b.b.b.b pTimerHandler) {
		StoreScene.game.N().b(pTimerHandler);
		scene.updateScrollMomentum();
	}
	
}

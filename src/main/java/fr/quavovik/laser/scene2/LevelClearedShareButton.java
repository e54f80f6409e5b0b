/*
 * Touch handler that calls shareVictory on the static LevelClearedScene.game after an armed
 * release; the owner scene passed in is only stored. Unlike the HUD buttons of the scene package,
 * it does not check EffectSpawner.enabled. pressed also stays true across any event that is
 * neither f() nor g(), so the next g() event still shares.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;

import org.andengine.d.b.a_2;

/**
 * Share button. shareVictory runs only for a g() event that follows an f() event. A g() event with
 * no f() before it just clears pressed.
 */
class LevelClearedShareButton extends org.andengine.c.e.e {

    private boolean pressed = false;
    final LevelClearedScene owner;

    public LevelClearedShareButton(LevelClearedScene scene, final float pX, final float pY, 
    		org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(pX, pY, Main.shareIconTexture, vertexBufferObjectManager);
        owner = scene;
    }

	/**
	 * Always returns true, whatever the event.
	 */
	@Override
    public boolean a(a_2 touchEvent, float touchAreaLocalX, final float touchAreaLocalY) {

        if(touchEvent.f()) {
            pressed = true;
        }
        else if(touchEvent.g() && pressed) {
            pressed = false;
            LevelClearedScene.game.shareVictory();
        }
        else if(touchEvent.g()) {
            pressed = false;
        }

        return true;
    }
}

/*
 * Touch sprite for LevelWinScene drawn with Main.shareIconTexture. It carries a press flag from
 * one touch event to the next and calls LevelWinScene.activity.shareVictory() at most once per
 * press.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;

import org.andengine.d.b.a_2;

/**
 * Uses the share texture and calls shareVictory, as LevelClearedShareButton does. The action fires only
 * for a g() event after an f() event.
 */
class LevelWinShareButton extends org.andengine.c.e.e {

    final LevelWinScene owner;
    /**
     * Set by f(); cleared by every g(), whether or not the share ran.
     */
    private boolean pressed = false;

    public LevelWinShareButton(LevelWinScene scene, final float pX, final float pY, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(pX, pY, Main.shareIconTexture, vertexBufferObjectManager);
        owner = scene;
    }

    @Override
    public boolean a(a_2 touchEvent, float touchAreaLocalX, final float touchAreaLocalY) {

        if(touchEvent.f()) {
            pressed = true;
        }
        else if(touchEvent.g() && pressed) {
            pressed = false;
            LevelWinScene.activity.shareVictory();
        }
        else if(touchEvent.g()) {
            pressed = false;
        }

        // Returns true for every event, including ones that are neither f() nor g().
        return true;
    }

}

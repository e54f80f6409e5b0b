package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.network.SceneSwitcher;

import org.andengine.d.b.a_2;

/**
 * Unlike the other buttons, this one clears pressed after the action calls.
 */
class ContinueButton extends org.andengine.c.e.e {

    final LevelWinScene owner;
    private boolean pressed = false;

    public ContinueButton(LevelWinScene scene, final float pX, final float pY, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(pX, pY, Main.redoIconTexture, vertexBufferObjectManager);
        owner = scene;
    }

    @Override
    public boolean a(a_2 touchEvent, float touchAreaLocalX, final float touchAreaLocalY) {

        if(touchEvent.f()) {
            pressed = true;
        }
        else if(touchEvent.g() && pressed) {
            // buildScene resets playerRating to 0 and LevelStar sets it to 1–5, so the rate is sent
            // only after a star touch and before the replay.
            if (Settings.playerRating != 0) SceneSwitcher.saveRate();
            LevelWinScene.activity.startSceneCommunityLevel();
            pressed = false;
        }
        else if(touchEvent.g()) {
            pressed = false;
        }

        return true;
    }

}

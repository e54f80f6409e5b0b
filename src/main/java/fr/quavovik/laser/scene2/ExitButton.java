/*
 * Menu sprite that runs the activity's back navigation only after an f() touch event is followed
 * by a g() event, tracking this in a flag.
 */
package fr.quavovik.laser.scene2;

import org.andengine.d.b.a_2;

/**
 * Menu button that triggers back navigation.
 */
class ExitButton extends org.andengine.c.e.e {
    final MainMenuScene menuScene;
    /**
     * Set by f() and cleared by every g(), so a g() without a prior f() never navigates.
     */
    private boolean pressed = false;

    ExitButton(MainMenuScene scene, float positionX, float positionY, org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(positionX, positionY, textureRegion, vertexBufferObjectManager);
        this.menuScene = scene;
    }

    @Override
    public boolean a(a_2 touchEvent, float localX, float localY) {
        if (touchEvent.f()) {
            pressed = true;
        } else if (touchEvent.g() && pressed) {
            MainMenuScene.activity.handleBackNavigation();
            pressed = false;
        } else if (touchEvent.g()) {
            pressed = false;
        }

        // Returns true for every event, including ones matching neither check.
        return true;
    }
}

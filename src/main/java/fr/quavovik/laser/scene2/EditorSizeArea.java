/*
 * Touch area on OptionsScene that advances the editor size by one step per completed press. f()
 * arms wasPressed, and the next g() event cycles the size and refreshes the scene's label only if
 * it was armed. Every g() event disarms it, and the handler always returns false.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Settings;

import org.andengine.d.b.a_2;

class EditorSizeArea extends org.andengine.c.e.e {

	private boolean wasPressed = false;

	final OptionsScene scene;

	EditorSizeArea(OptionsScene s, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e vbo) {
		super(pX, pY, pTextureRegion, vbo);
		scene = s;
	}

	@Override
	public boolean a(a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.f()) {
			wasPressed = true;
		} else if (pSceneTouchEvent.g()) {
			if (wasPressed) {
				wasPressed = false;
				// Refreshing right after cycling makes the editor size label show the new
				// getEditorSizeLabel() text. Each completed press moves one step.
				Settings.getInstance().cycleEditorSize();
				scene.refreshEditorSizeLabel();
			} else {
				wasPressed = false;
			}
		}
		return false;
	}
}

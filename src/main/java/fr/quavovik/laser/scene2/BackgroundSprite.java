/*
 * Sprite for the options background whose b() override calls d() on the GL state before handing
 * the same arguments to the inherited b().
 */
package fr.quavovik.laser.scene2;

class BackgroundSprite extends org.andengine.c.e.e {
	final OptionsScene scene;

	BackgroundSprite(OptionsScene optionsScene, float pX,
			float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e vbo) {
		super(pX, pY, pTextureRegion, vbo);
		scene = optionsScene;
	}

	@Override
	protected void b(org.andengine.opengl.util.e pGLState,
			org.andengine.b.a.b camera) {
		pGLState.d();
		super.b(pGLState, camera);
	}
}

/*
 * Sprite for the loading bar, built like BackgroundSprite: its b() override calls d() on the GL
 * state before the inherited b().
 */
package fr.quavovik.laser.scene2;

class LoadingBarSprite extends org.andengine.c.e.e {

	final LoadingScene scene;

	LoadingBarSprite(LoadingScene s, float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e vbo) {
		super(pX, pY, pTextureRegion, vbo);
		scene = s;
	}

	@Override
	protected void b(org.andengine.opengl.util.e pGLState,
			org.andengine.b.a.b camera) {
		pGLState.d();
		super.b(pGLState, camera);
	}
}

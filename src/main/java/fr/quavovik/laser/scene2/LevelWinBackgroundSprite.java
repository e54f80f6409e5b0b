/*
 * Sprite tied to a LevelWinScene that overrides the draw hook b(...). It calls pGLState.d() and
 * then the inherited drawing, so every draw of this sprite goes through that state call first.
 */
package fr.quavovik.laser.scene2;

class LevelWinBackgroundSprite extends org.andengine.c.e.e {

	/**
	 * Stored from the constructor; the draw override does not read it.
	 */
	final LevelWinScene owner;

	LevelWinBackgroundSprite(LevelWinScene scene, final float pX, final float pY, final org.andengine.opengl.c.c.b pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

		owner = scene;
	}

	/**
	 * pGLState.d() must run before the superclass draw so it applies to this sprite.
	 */
	@Override
	protected void b(final org.andengine.opengl.util.e pGLState, final org.andengine.b.a.b pCamera) {
		pGLState.d();

		super.b(pGLState, pCamera);
	}

}

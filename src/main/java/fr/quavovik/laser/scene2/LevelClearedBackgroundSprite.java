/*
 * Background sprite for LevelClearedScene whose overridden b(...) calls glState.d() first and then
 * the superclass b(...), in that order on every call.
 */
package fr.quavovik.laser.scene2;

class LevelClearedBackgroundSprite extends org.andengine.c.e.e {

	final LevelClearedScene scene;
	
	LevelClearedBackgroundSprite(LevelClearedScene scene, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.scene = scene;
	}
	
	@Override
	protected void b(org.andengine.opengl.util.e glState, org.andengine.b.a.b pCamera) {
		glState.d();
		super.b(glState, pCamera);
	}

}

/*
 * Background sprite for StoreScene whose overridden b(...) calls glState.d() and then the
 * superclass b(...), in that order on every call.
 */
package fr.quavovik.laser.scene2;

class StoreBackgroundSprite extends org.andengine.c.e.e {

	final StoreScene store;
	
	StoreBackgroundSprite(StoreScene store, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.store = store;
	}
	
	@Override
	protected void b(org.andengine.opengl.util.e glState, org.andengine.b.a.b pCamera) {
		glState.d();
		super.b(glState, pCamera);
	}

}

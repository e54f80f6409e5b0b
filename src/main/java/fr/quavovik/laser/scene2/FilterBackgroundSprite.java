/*
 * Keeps a reference to its FilterScene and overrides only the protected b(glState, camera) hook.
 * The order in that hook is fixed: d() runs before super.b.
 */
package fr.quavovik.laser.scene2;

/**
 * Background sprite of FilterScene. It calls d() on the GL state before every inherited draw.
 */
class FilterBackgroundSprite extends org.andengine.c.e.e {

	final FilterScene scene;
	
	FilterBackgroundSprite(FilterScene scene, float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e verticesBuffer) {
		super(x, y, region, verticesBuffer);
		this.scene = scene;
	}
	
	@Override
	protected void b(org.andengine.opengl.util.e glState, org.andengine.b.a.b camera) {
		
		glState.d();
		super.b(glState, camera);
	}
}

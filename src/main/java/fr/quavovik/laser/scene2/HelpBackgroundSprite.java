/*
 * Sprite for HelpScene that overrides the protected b(pGL, pCamera) hook to call pGL.d() first and
 * then the inherited b, the same order FilterBackgroundSprite uses; the scene reference is only
 * stored.
 */
package fr.quavovik.laser.scene2;

class HelpBackgroundSprite extends org.andengine.c.e.e {
        final HelpScene scene;
        HelpBackgroundSprite(HelpScene bar, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
                super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
                this.scene = bar;
        }

        @Override
        protected void b(org.andengine.opengl.util.e pGL, org.andengine.b.a.b pCamera) {
                pGL.d();

                super.b(pGL, pCamera);
        }
}

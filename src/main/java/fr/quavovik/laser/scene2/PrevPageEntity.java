/*
 * Sprite holding a PrevPageListener. Its b override calls pGL.d() before the inherited b, the same
 * as the other page sprites.
 */
package fr.quavovik.laser.scene2;

class PrevPageEntity extends org.andengine.c.e.e {
        final PrevPageListener listener;
        PrevPageEntity(PrevPageListener bar, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
                super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
                this.listener = bar;
        }
        @Override
        protected void b(org.andengine.opengl.util.e pGL, org.andengine.b.a.b pCamera) {
                pGL.d();
                super.b(pGL, pCamera);
        }
}

/*
 * Background sprite for the level-select scene whose b(gl, camera) override calls gl.d() before
 * handing the same arguments to the inherited b.
 */
package fr.quavovik.laser.scene2;

class LevelSelectBackground extends org.andengine.c.e.e {
    final LevelSelectScene levelScene;

    LevelSelectBackground(LevelSelectScene scene, float x, float y, org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, textureRegion, vertexBufferObjectManager);
        this.levelScene = scene;
    }

    @Override
    protected void b(org.andengine.opengl.util.e gl, org.andengine.b.a.b camera) {
        gl.d();
        super.b(gl, camera);
    }
}

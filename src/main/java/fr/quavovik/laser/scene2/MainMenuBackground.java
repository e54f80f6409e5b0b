/*
 * Background sprite for the main menu whose b(gl, camera) override calls gl.d() first and then
 * defers to the inherited b, the same pattern as the level-select background.
 */
package fr.quavovik.laser.scene2;

class MainMenuBackground extends org.andengine.c.e.e {
    final MainMenuScene menuScene;

    MainMenuBackground(MainMenuScene scene, float positionX, float positionY, org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(positionX, positionY, textureRegion, vertexBufferObjectManager);
        this.menuScene = scene;
    }

    @Override
    protected void b(org.andengine.opengl.util.e gl, org.andengine.b.a.b camera) {
        gl.d();
        super.b(gl, camera);
    }
}

/*
 * Runnable holding a GameScene and a LevelData; run() calls the scene's G() and then loadTextLevel
 * with that level.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.LevelData;

class TextLevelLoadTask
        implements Runnable
{
    private final LevelData textLevel;
    final GameScene scene;

    TextLevelLoadTask(GameScene scene, LevelData textLevel)
    {
        this.scene = scene;
        this.textLevel = textLevel;
    }

    @Override
    public void run()
    {
        scene.G();
        scene.loadTextLevel(textLevel);
    }
}

package fr.quavovik.laser.scene2;

import fr.quavovik.laser.LevelData;

/**
 * Runs G() on the scene, then loads the held text level into its board.
 */
class TextLevelLoadTask
        implements Runnable
{
    private final LevelData textLevel;
    final GameScene scene2;

    TextLevelLoadTask(GameScene scene, LevelData textLevel)
    {
        this.scene2 = scene;
        this.textLevel = textLevel;
    }

    @Override
    public void run()
    {
        scene2.G();
        scene2.loadTextLevel(textLevel);
    }
}

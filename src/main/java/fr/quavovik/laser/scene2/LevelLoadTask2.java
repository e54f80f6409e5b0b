package fr.quavovik.laser.scene2;

import fr.quavovik.laser.LevelGrid;

/**
 * Runs G() on the scene, then loads the held grid into its board.
 */
class LevelLoadTask2
        implements Runnable
{
    private final LevelGrid board;
    final GameScene scene2;

    LevelLoadTask2(GameScene scene, LevelGrid board2)
    {
        this.scene2 = scene;
        this.board = board2;
    }

    @Override
    public void run()
    {
        scene2.G();
        scene2.loadBoard(this.board);
    }
}

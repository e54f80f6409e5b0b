/*
 * Runnable that carries one LevelGrid to a GameScene. The grid reference is stored as given, so
 * changes made to that object before run are the ones loadBoard receives.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.LevelGrid;

/**
 * Runs G() on the scene, then loads the held grid into its board.
 */
class BoardLoadTask
        implements Runnable
{
    private final LevelGrid board;
    final GameScene scene;

    BoardLoadTask(GameScene scene, LevelGrid grid)
    {
        this.scene = scene;
        this.board = grid;
    }

    @Override
    public void run()
    {
        scene.G();
        scene.loadBoard(this.board);
    }
}

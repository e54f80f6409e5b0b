/*
 * Runnable that calls G on the given EditorScene and then buildLevels with the stored level grid.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.LevelGrid;

class LevelLoadTask implements Runnable {
  private final LevelGrid level;

  LevelLoadTask(EditorScene level, LevelGrid customLevel) {
    owner = level;
    this.level = customLevel;
  }

  public void run() {
    owner.G();
    owner.buildLevels(level);
  }
final EditorScene owner;
}

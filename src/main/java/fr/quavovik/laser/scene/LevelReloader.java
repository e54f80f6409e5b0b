/*
 * Restarts the game scene by calling startLevel when run, exactly as LevelRestarter does.
 */
package fr.quavovik.laser.scene;

class LevelReloader implements Runnable{
        
        final GameScene scene;
        
        LevelReloader(GameScene s){
                scene = s;
        }       
        
        public void run() {
                scene.startLevel();
        }
}

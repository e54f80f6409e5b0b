/*
 * Calls startLevel on the given GameScene when run; its body matches LevelReloader.
 */
package fr.quavovik.laser.scene;

class LevelRestarter implements Runnable{
        
        final GameScene scene;
        
        LevelRestarter(GameScene s){
                scene = s;
        }       
        
        public void run() {
                scene.startLevel();
        }
}

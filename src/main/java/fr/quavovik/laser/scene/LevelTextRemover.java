/*
 * Calls F() on one text object when run, the same step HelpTextRemover performs for the help text.
 */
package fr.quavovik.laser.scene;

import org.andengine.c.f.b_2;

class LevelTextRemover implements Runnable{
        
        final GameScene scene;
        private final b_2 text;
        
        LevelTextRemover(GameScene s, b_2 t){
                scene = s;
                text = t;
        }
        
        public void run() {
                text.F();
        }
}

package fr.quavovik.laser.scene;

import fr.quavovik.laser.Settings;

/**
 * Runs on the UI thread. Used when the session is open.
 */
class LevelDialogOpener implements Runnable{
        
    final NextLevelButton2 scene;
        
    LevelDialogOpener(NextLevelButton2 s){
        scene = s;
    }
        
        public void run() {
                Settings.mainActivity.showDialog(13);
        }
}

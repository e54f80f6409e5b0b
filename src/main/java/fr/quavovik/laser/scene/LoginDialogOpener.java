package fr.quavovik.laser.scene;

import fr.quavovik.laser.Settings;

/**
 * Runs on the UI thread. Used when no open session exists.
 */
class LoginDialogOpener implements Runnable{
        
        final NextLevelButton2 scene;
        
        LoginDialogOpener(NextLevelButton2 s){
                scene = s;
        }
        
        public void run() {
                Settings.mainActivity.showDialog(12);
        }
}

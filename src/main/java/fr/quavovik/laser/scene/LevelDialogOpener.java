/*
 * Opens dialog 13 through the activity; showDialog belongs on the Android UI thread.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.Settings;

class LevelDialogOpener implements Runnable{
        
    final CampaignNextButton button;
        
    LevelDialogOpener(CampaignNextButton b){
        button = b;
    }
        
        public void run() {
                Settings.mainActivity.showDialog(13);
        }
}

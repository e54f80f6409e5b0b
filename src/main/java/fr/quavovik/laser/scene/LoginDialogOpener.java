package fr.quavovik.laser.scene;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;

/**
 * Runs on the UI thread. Used when no open session exists; each showing arms dialog 12's login.
 */
class LoginDialogOpener implements Runnable{
        
        final CampaignNextButton button;
        
        LoginDialogOpener(CampaignNextButton b){
                button = b;
        }
        
        public void run() {
                Main.pendingFacebookDialog = true;
                Settings.mainActivity.showDialog(12);
        }
}

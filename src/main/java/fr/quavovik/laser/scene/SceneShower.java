/*
 * Makes Main.adView VISIBLE; refreshOverlay posts it to the UI thread, and only on first run.
 */
package fr.quavovik.laser.scene;

import android.view.View;

import fr.quavovik.laser.Main;

class SceneShower implements Runnable{
        
        final BaseScene scene;
        
        SceneShower(BaseScene s){
                scene = s;
        }
        
        public void run() {
                Main.adView.setVisibility(View.VISIBLE);
        }
}

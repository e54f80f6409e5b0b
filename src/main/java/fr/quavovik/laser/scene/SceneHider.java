/*
 * Hides Main.adView with GONE; hideOverlay posts it through runOnUiThread because it changes an
 * Android view.
 */
package fr.quavovik.laser.scene;

import android.view.View;

import fr.quavovik.laser.Main;

class SceneHider implements Runnable{
        
        final BaseScene scene;
        
        SceneHider(BaseScene s){
                scene = s;
        }
        
        public void run() {
                Main.adView.setVisibility(View.GONE);
        }
}

/*
 * Hides Main.friendsListLayout with GONE, undoing the VISIBLE set by LevelRefresher; run it on the
 * UI thread.
 */
package fr.quavovik.laser.scene;

import android.widget.LinearLayout;

import fr.quavovik.laser.Main;

class LevelHudHider implements Runnable{
        
        final GameScene scene;
        
        LevelHudHider(GameScene s){
                scene = s;
        }
        
        public void run() {
                Main.friendsListLayout.setVisibility(LinearLayout.GONE);
        }
}

package fr.quavovik.laser.scene;

import android.widget.LinearLayout;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.friends.FriendAdapter;

/**
 * Shows the friends list only when screenState is 0, menuState is 1 and levelEntriesName matches
 * cacheKey ignoring case. Otherwise nothing changes. Runs on the UI thread.
 */
class LevelRefresher implements Runnable{
        
        final GameScene scene;
        
        LevelRefresher(GameScene s){
                scene = s;
        }
        
        public void run() {
                if((Settings.screenState == 0)&&(Settings.menuState == 1)
                        &&(Main.levelEntriesName.equalsIgnoreCase(Settings.cacheKey))){
                        FriendAdapter adapter = (FriendAdapter) Main.friendsListView.getAdapter();
                        adapter.notifyDataSetChanged();
                        Main.friendsListLayout.setVisibility(LinearLayout.VISIBLE);
                }
        }
}

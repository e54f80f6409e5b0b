/*
 * Runnable that LevelClearedScene.c() hands to runOnUiThread: it calls notifyDataSetChanged on the
 * friends list adapter, cast to FriendAdapter, and makes the friends layout visible, but only when
 * screenState is 0, menuState is 2 and levelEntriesName equals cacheKey ignoring case.
 */
package fr.quavovik.laser.scene2;

import android.widget.ScrollView;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.friends.FriendAdapter;

/**
 * Classe qui rafraîchit la liste des amis
 * et l'affiche
 *
 */
class LeaderboardRefreshTask implements Runnable {
	final LevelClearedScene scene;
	
	LeaderboardRefreshTask(LevelClearedScene scene) {
		this.scene = scene;
	}
	
	@Override
	public void run() {
		if(Settings.screenState == 0 && Settings.menuState == 2 && Main.levelEntriesName.equalsIgnoreCase(Settings.cacheKey)) {
			((FriendAdapter)Main.friendsListView.getAdapter()).notifyDataSetChanged();
			Main.friendsListLayout.setVisibility(ScrollView.VISIBLE);
		}
	}
	
}

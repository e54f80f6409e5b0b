/*
 * Sets the shared static Main.friendsListLayout to GONE when run. The layout then takes no room in
 * its parent, which INVISIBLE would not do.
 */
package fr.quavovik.laser;

import android.view.View;

/**
 * Hides the friends list layout; run it on the UI thread.
 */
class HideFriendsListOnCommunityRunnable implements Runnable
{
    final Main main;

    HideFriendsListOnCommunityRunnable(final Main main)
    {
        this.main = main;
    }

    @Override
    public void run()
        {
            Main.friendsListLayout.setVisibility(View.GONE);
        }
}

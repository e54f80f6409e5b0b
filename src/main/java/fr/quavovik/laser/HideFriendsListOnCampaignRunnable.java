/*
 * Sets the shared static Main.friendsListLayout to GONE when run. GONE also removes the layout's
 * space from its parent, unlike INVISIBLE.
 */
package fr.quavovik.laser;

import android.view.View;

/**
 * Hides the friends list layout; must be posted to the UI thread.
 */
class HideFriendsListOnCampaignRunnable implements Runnable
{
    final Main main;

    HideFriendsListOnCampaignRunnable(final Main main)
    {
        this.main = main;
    }

    @Override
    public void run()
        {
            Main.friendsListLayout.setVisibility(View.GONE);
        }
}

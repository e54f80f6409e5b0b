/*
 * Sets the shared static Main.friendsListLayout to GONE when run. GONE also frees the layout's
 * space in its parent, unlike INVISIBLE.
 */
package fr.quavovik.laser;

import android.view.View;

/**
 * Hides the friends list layout; view changes require the UI thread.
 */
class HideFriendsListOnHelpRunnable implements Runnable
{
    final Main main;

    HideFriendsListOnHelpRunnable(final Main main)
    {
        this.main = main;
    }

    @Override
    public void run()
        {
            Main.friendsListLayout.setVisibility(View.GONE);
        }
}

/*
 * Sets the shared static Main.friendsListLayout to GONE when run. The view then also gives up its
 * space in the parent layout, which INVISIBLE would keep.
 */
package fr.quavovik.laser;

import android.view.View;

/**
 * Hides the friends list layout. It touches a view, so it must run on the UI thread.
 */
class HideFriendsListOnMenuRunnable implements Runnable
{
    final Main main;

    HideFriendsListOnMenuRunnable(final Main main)
    {
        this.main = main;
    }

    @Override
    public void run()
        {
            Main.friendsListLayout.setVisibility(View.GONE);
        }
}

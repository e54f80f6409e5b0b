package fr.quavovik.laser;

import android.view.View;

/**
 * Hides the friends list layout. It touches a view, so it must run on the UI thread.
 */
class HideBannerRunnable implements Runnable
{
    final Main main;

    HideBannerRunnable(final Main main)
    {
        this.main = main;
    }

    @Override
    public void run()
        {
            Main.friendsListLayout.setVisibility(View.GONE);
        }
}

package fr.quavovik.laser;

import android.view.View;

/**
 * Hides the friends list layout; must be posted to the UI thread.
 */
class HideBannerDelayedRunnable implements Runnable
{
    final Main main;

    HideBannerDelayedRunnable(final Main main)
    {
        this.main = main;
    }

    @Override
    public void run()
        {
            Main.friendsListLayout.setVisibility(View.GONE);
        }
}

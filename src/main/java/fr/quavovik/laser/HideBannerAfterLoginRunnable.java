package fr.quavovik.laser;

import android.view.View;

/**
 * Hides the friends list layout; run it on the UI thread.
 */
class HideBannerAfterLoginRunnable implements Runnable
{
    final Main main;

    HideBannerAfterLoginRunnable(final Main main)
    {
        this.main = main;
    }

    @Override
    public void run()
        {
            Main.friendsListLayout.setVisibility(View.GONE);
        }
}

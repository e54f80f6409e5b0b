/*
 * Sets the shared static Main.loginButton to GONE when run. The button then no longer takes room
 * in its parent, which INVISIBLE would keep.
 */
package fr.quavovik.laser;

import android.view.View;

/**
 * Hides the login button; view changes require the UI thread.
 */
class HideLoginButtonOnLevelRunnable implements Runnable
{
    final Main main;

    HideLoginButtonOnLevelRunnable(final Main main)
    {
        this.main = main;
    }

    @Override
    public void run()
        {
            Main.loginButton.setVisibility(View.GONE);
        }
}

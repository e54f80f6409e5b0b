/*
 * Sets the shared static Main.loginButton to GONE when run. GONE also frees the button's space in
 * its parent, unlike INVISIBLE.
 */
package fr.quavovik.laser;

import android.view.View;

/**
 * Hides the login button; view changes need the UI thread.
 */
class HideLoginButtonOnStoreRunnable implements Runnable
{
    final Main main;

    HideLoginButtonOnStoreRunnable(final Main main)
    {
        this.main = main;
    }

    @Override
    public void run()
        {
            Main.loginButton.setVisibility(View.GONE);
        }
}

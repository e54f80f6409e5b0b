package fr.quavovik.laser;

import android.view.View;

/**
 * Hides the login button; view changes need the UI thread.
 */
class HideLoginButtonOnLoadRunnable implements Runnable
{
    final Main main;

    HideLoginButtonOnLoadRunnable(final Main main)
    {
        this.main = main;
    }

    @Override
    public void run()
        {
            Main.loginButton.setVisibility(View.GONE);
        }
}

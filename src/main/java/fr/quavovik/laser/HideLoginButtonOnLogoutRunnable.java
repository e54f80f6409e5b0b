package fr.quavovik.laser;

import android.view.View;

/**
 * Hides the login button; must be posted to the UI thread.
 */
class HideLoginButtonOnLogoutRunnable implements Runnable
{
    final Main main;

    HideLoginButtonOnLogoutRunnable(final Main main)
    {
        this.main = main;
    }

    @Override
    public void run()
        {
            Main.loginButton.setVisibility(View.GONE);
        }
}

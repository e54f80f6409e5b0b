/*
 * Sets the shared static Main.loginButton to GONE when run. GONE also frees the button's space in
 * its parent, unlike INVISIBLE.
 */
package fr.quavovik.laser;

import android.view.View;

/**
 * Hides the login button; must be posted to the UI thread.
 */
class HideLoginButtonOnEditorRunnable implements Runnable
{
    final Main main;

    HideLoginButtonOnEditorRunnable(final Main main)
    {
        this.main = main;
    }

    @Override
    public void run()
        {
            Main.loginButton.setVisibility(View.GONE);
        }
}

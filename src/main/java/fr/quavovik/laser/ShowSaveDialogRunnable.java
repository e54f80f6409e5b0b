/*
 * Carries the Main to use when posted to the UI thread. Each run makes the one showDialog call and
 * has no other effect.
 */
package fr.quavovik.laser;

class ShowSaveDialogRunnable implements Runnable
{
    final Main main;

    ShowSaveDialogRunnable(final Main main)
    {
        this.main = main;
    }

    @Override
    public void run()
        {
            // Wraps showDialog(8) so it can be posted to the UI thread.
            main.showDialog(8);
        }
}

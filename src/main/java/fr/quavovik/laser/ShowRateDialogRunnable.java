/*
 * Runnable posted to the UI thread. It reaches Main through the parent SceneLoadCallback's main
 * field and holds no other state.
 */
package fr.quavovik.laser;

class ShowRateDialogRunnable implements Runnable
{
    final SceneLoadCallback parent;

    ShowRateDialogRunnable(final SceneLoadCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
        {
            // Posted from SceneLoadCallback on even launch counts; opens Main's dialog with id 11.
            parent.main.showDialog(11);
        }
}

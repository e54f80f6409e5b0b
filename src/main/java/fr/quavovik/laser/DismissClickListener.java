package fr.quavovik.laser;

import android.content.DialogInterface;

/**
 * Button handler that only closes the dialog.
 */
class DismissClickListener implements DialogInterface.OnClickListener
{
    final Main main;

    DismissClickListener(final Main main)
    {
        this.main = main;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int i)
        {
            dialog.dismiss();
        }
}

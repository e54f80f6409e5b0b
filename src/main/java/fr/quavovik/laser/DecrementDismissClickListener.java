/*
 * Dialog button handler that steps the shared GameScene level back by one and then closes the
 * dialog, ignoring which button was pressed.
 */
package fr.quavovik.laser;

import android.content.DialogInterface;

import fr.quavovik.laser.scene.GameScene;

class DecrementDismissClickListener implements DialogInterface.OnClickListener
{
    final Main main;

    DecrementDismissClickListener(final Main main)
    {
        this.main = main;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int i)
        {
            GameScene.getInstance().level--;
            dialog.dismiss();
        }
}

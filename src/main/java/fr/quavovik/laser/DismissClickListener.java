package fr.quavovik.laser;

import android.content.DialogInterface;

import fr.quavovik.laser.scene.GameScene;

/**
 * Closes dialog 13 without the Facebook app: nothing unlocks, so the level steps back by one.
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
            GameScene.getInstance().level--;
            dialog.dismiss();
        }
}

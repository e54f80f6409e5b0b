/*
 * Closes the clicked dialog, then builds and presents a Facebook share dialog and hands its
 * pending call to Main.facebookUiHelper for tracking.
 */
package fr.quavovik.laser;

import android.content.DialogInterface;

import com.facebook.widget.FacebookDialog;

class ShareDialogClickListener implements DialogInterface.OnClickListener
{
    final Main main;

    ShareDialogClickListener(final Main main)
    {
        this.main = main;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int i)
        {
            dialog.dismiss();

            try
            {
                // The dialog result is tagged with request code 123. Any exception while building
                // or presenting is swallowed, so the tap then only closes the first dialog.
                final FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(main)
                        .setApplicationName(main.getString(R.string.app_name))
                        .setDescription(main.getString(R.string.sharelaser))
                        .setPicture("https://cdn.example/share_picture.png").setLink("https://play.google.com/store/apps/details?id=YOUR_PACKAGE_NAME")
                        .setRequestCode(123)
                        .build();

                Main.facebookUiHelper.trackPendingDialogCall(shareDialog.present());
            } catch (Exception e) {}

        }
}

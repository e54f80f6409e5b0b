package fr.quavovik.laser;

import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

import fr.quavovik.laser.scene.GameScene;

class FacebookShareCallback implements FacebookDialog.Callback
{
    final Main main;

    FacebookShareCallback(final Main main)
    {
        this.main = main;
    }

    @Override
    public void onComplete(final FacebookDialog.PendingCall pendingCall, final Bundle data)
    {
        // Only the "post" gesture advances the level; any other gesture, or none, steps the level
        // back by one.
        if ("post".equals(FacebookDialog.getNativeDialogCompletionGesture(data)))
        {
            GameScene.getInstance().goToNextLevel();
        }
        else
        {
            GameScene.getInstance().level--;
        }
    }

    @Override
    public void onError(final FacebookDialog.PendingCall pendingCall, final Exception error, final Bundle data)
    {
        // Nothing unlocks, so the level steps back by one as for another gesture.
        Log.d("laser", String.format("Error: %s", error.toString()));
        GameScene.getInstance().level--;
    }
}

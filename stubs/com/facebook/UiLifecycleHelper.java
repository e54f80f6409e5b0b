/*
 * Stand-in for the Facebook SDK 3.x UiLifecycleHelper: hands the activity's session callback to the
 * Session stand-in while the activity lives, and hands the Facebook app's answer to a share dialog
 * it tracks back to the callback given with the result. Sessions here live in memory and open
 * without a login activity, so the other lifecycle calls have nothing to do.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

    private final Session.StatusCallback callback;
    private FacebookDialog.PendingCall pendingCall;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        Session.callback = callback;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (Session.callback == callback) {
            Session.callback = null;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Does nothing here, where the SDK passes the result to the active session to finish a login.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The tracked share's answer: onComplete with the result's extras when it is OK, onError otherwise. */
    public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback facebookDialogCallback) {
        FacebookDialog.PendingCall call = pendingCall;
        if (call == null || call.getRequestCode() != requestCode) {
            return;
        }
        pendingCall = null;
        Bundle extras = data == null ? null : data.getExtras();
        if (resultCode == Activity.RESULT_OK) {
            facebookDialogCallback.onComplete(call, extras);
        } else {
            facebookDialogCallback.onError(call, new Exception("The share was not completed"), extras);
        }
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
        this.pendingCall = pendingCall;
    }
}

/*
 * Stand-in for the Facebook SDK 3.x UiLifecycleHelper: hands the activity's session callback to the
 * Session stand-in while the activity lives. Sessions here live in memory and open without a login
 * activity, and no share dialog is ever presented, so the other lifecycle calls have nothing to do.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

    private final Session.StatusCallback callback;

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

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback facebookDialogCallback) {
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
    }
}

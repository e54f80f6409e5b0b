/*
 * Stand-in for the Facebook SDK 3.x FacebookDialog: the share dialog, which runs inside the Facebook
 * app, a host program that is not rebuilt here. The app counts as installed only after a test's or a
 * try's own call to setAppInstalled; until then the dialog cannot be presented. Installed, present()
 * starts the app's share for a result, with the builder's fields as extras and its request code, and
 * UiLifecycleHelper hands the app's answer back to the game's callback.
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FacebookDialog {

    private static boolean appInstalled;

    private final Activity activity;
    private final Intent intent;
    private final int requestCode;

    public enum ShareDialogFeature {
        SHARE_DIALOG
    }

    public interface Callback {
        void onComplete(PendingCall pendingCall, Bundle data);

        void onError(PendingCall pendingCall, Exception error, Bundle data);
    }

    public static class PendingCall {
        private final int requestCode;

        PendingCall(int requestCode) {
            this.requestCode = requestCode;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    public static class ShareDialogBuilder {
        private final Activity activity;
        private final Intent intent = new Intent("com.facebook.platform.PLATFORM_ACTIVITY");
        private int requestCode = 0xface;

        public ShareDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShareDialogBuilder setApplicationName(String applicationName) {
            intent.putExtra("applicationName", applicationName);
            return this;
        }

        public ShareDialogBuilder setDescription(String description) {
            intent.putExtra("description", description);
            return this;
        }

        public ShareDialogBuilder setPicture(String picture) {
            intent.putExtra("picture", picture);
            return this;
        }

        public ShareDialogBuilder setLink(String link) {
            intent.putExtra("link", link);
            return this;
        }

        public ShareDialogBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public FacebookDialog build() {
            return new FacebookDialog(activity, intent, requestCode);
        }
    }

    private FacebookDialog(Activity activity, Intent intent, int requestCode) {
        this.activity = activity;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    /** Marks the Facebook app installed on this device, or not; only a test or a try calls it. */
    public static void setAppInstalled(boolean installed) {
        appInstalled = installed;
    }

    public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
        // The features are ignored; the SDK checks whether the installed Facebook app is new
        // enough for each one asked for.
        return appInstalled;
    }

    public PendingCall present() {
        if (!appInstalled) {
            throw new IllegalStateException("The Facebook app is not installed");
        }
        activity.startActivityForResult(intent, requestCode);
        // The call carries only the request code, where the SDK's PendingCall also carries a UUID
        // call id.
        return new PendingCall(requestCode);
    }

    public static String getNativeDialogCompletionGesture(Bundle result) {
        return result.getString("com.facebook.platform.extra.COMPLETION_GESTURE");
    }
}

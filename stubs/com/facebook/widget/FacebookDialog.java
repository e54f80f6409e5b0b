/*
 * Stand-in for the Facebook SDK 3.x FacebookDialog: the share dialog, which runs inside the Facebook
 * app. That app is never installed here, so the dialog cannot be presented.
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class FacebookDialog {

    public enum ShareDialogFeature {
        SHARE_DIALOG
    }

    public interface Callback {
        void onComplete(PendingCall pendingCall, Bundle data);

        void onError(PendingCall pendingCall, Exception error, Bundle data);
    }

    public static class PendingCall {
    }

    public static class ShareDialogBuilder {

        public ShareDialogBuilder(Activity activity) {
        }

        public ShareDialogBuilder setApplicationName(String applicationName) {
            return this;
        }

        public ShareDialogBuilder setDescription(String description) {
            return this;
        }

        public ShareDialogBuilder setPicture(String picture) {
            return this;
        }

        public ShareDialogBuilder setLink(String link) {
            return this;
        }

        public ShareDialogBuilder setRequestCode(int requestCode) {
            return this;
        }

        public FacebookDialog build() {
            return new FacebookDialog();
        }
    }

    private FacebookDialog() {
    }

    public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
        return false;
    }

    public PendingCall present() {
        throw new IllegalStateException("The Facebook app is not installed");
    }

    public static String getNativeDialogCompletionGesture(Bundle result) {
        return result.getString("com.facebook.platform.extra.COMPLETION_GESTURE");
    }
}

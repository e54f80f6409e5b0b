/*
 * Stand-in for the Google Mobile Ads NativeAppInstallAd: a native app-install ad, and its loaded listener.
 */
package com.google.android.gms.ads.formats;

public abstract class NativeAppInstallAd {

    public interface OnAppInstallAdLoadedListener {
    }
}

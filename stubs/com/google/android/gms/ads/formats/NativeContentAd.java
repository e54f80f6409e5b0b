/*
 * Stand-in for the Google Mobile Ads NativeContentAd: a native content ad, and its loaded listener.
 */
package com.google.android.gms.ads.formats;

public abstract class NativeContentAd {

    public interface OnContentAdLoadedListener {
    }
}

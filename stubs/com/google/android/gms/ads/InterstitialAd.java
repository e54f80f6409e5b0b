/*
 * Stand-in for the Google Mobile Ads InterstitialAd (obfuscated names): a full-screen ad. No ad is fetched
 * or shown here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /** The ad unit id. */
    public void a(String adUnitId) {
    }

    /**
     * Never calls this listener back, unlike the library.
     */
    public void a(AdListener adListener) {
    }

    /** Load. */
    public void a(AdRequest adRequest) {
    }

    /** Show. */
    public void a() {
    }
}

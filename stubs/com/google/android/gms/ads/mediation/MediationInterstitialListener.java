/*
 * Stand-in for the Google Mobile Ads MediationInterstitialListener: where a mediation adapter reports its
 * interstitial ad events.
 */
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
}

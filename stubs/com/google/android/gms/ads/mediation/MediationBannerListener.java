/*
 * Stand-in for the Google Mobile Ads MediationBannerListener: where a mediation adapter reports its
 * banner ad events.
 */
package com.google.android.gms.ads.mediation;

public interface MediationBannerListener {
}

/*
 * Stand-in for the Google Mobile Ads MediationNativeListener: where a mediation adapter reports its
 * native ad events.
 */
package com.google.android.gms.ads.mediation;

public interface MediationNativeListener {
}

/*
 * Stand-in for the Google Mobile Ads MediationInterstitialAdapter (obfuscated names): a mediation adapter
 * that serves interstitials.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public interface MediationInterstitialAdapter {

    /** Destroy. */
    void a();

    /** Pause. */
    void b();

    /** Resume. */
    void c();

    /** Request an interstitial. */
    void a(Context context, MediationInterstitialListener listener, Bundle serverParameters,
            MediationAdRequest mediationAdRequest, Bundle extras);

    /** Show the interstitial. */
    void e();
}

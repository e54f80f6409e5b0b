/*
 * Stand-in for the ad SDK's listener (obfuscated name com.google.a.a.e) that would forward the ad events of
 * com.google.a.a.a_2's interstitial request to the MediationInterstitialListener. No ad events happen here.
 */
package com.google.a.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

final class e extends AdListener {

    e(a_2 adapter, MediationInterstitialListener listener) {
    }
}

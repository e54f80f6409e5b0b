/*
 * Stand-in for the ad SDK's listener (obfuscated name com.google.a.a.f) that would forward the ad events of
 * com.google.a.a.a_2's native request to the MediationNativeListener. No ad events happen here.
 */
package com.google.a.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.mediation.MediationNativeListener;

final class f extends AdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener,
        NativeContentAd.OnContentAdLoadedListener {

    f(a_2 adapter, MediationNativeListener listener) {
    }
}

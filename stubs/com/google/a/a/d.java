/*
 * Stand-in for the ad SDK's listener (obfuscated name com.google.a.a.d) that would forward the ad events of
 * com.google.a.a.a_2's banner request to the MediationBannerListener. No ad events happen here.
 */
package com.google.a.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.mediation.MediationBannerListener;

final class d extends AdListener {

    d(a_2 adapter, MediationBannerListener listener) {
    }
}

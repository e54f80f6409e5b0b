/*
 * Stand-in for the Google Mobile Ads NativeMediationAdRequest (obfuscated names): a MediationAdRequest for
 * native ads.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.formats.NativeAdOptions;

public interface NativeMediationAdRequest extends MediationAdRequest {

    /** Native ad options, or null. */
    NativeAdOptions g();

    /** Whether app-install ads are requested. */
    boolean h();

    /** Whether content ads are requested. */
    boolean i();
}

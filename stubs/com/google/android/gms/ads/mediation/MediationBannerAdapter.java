/*
 * Stand-in for the Google Mobile Ads MediationBannerAdapter (obfuscated names): a mediation adapter that
 * serves banners.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdSize;

public interface MediationBannerAdapter {

    /** Destroy. */
    void a();

    /** Pause. */
    void b();

    /** Resume. */
    void c();

    /** Request a banner. */
    void a(Context context, MediationBannerListener listener, Bundle serverParameters, AdSize adSize,
            MediationAdRequest mediationAdRequest, Bundle extras);

    /** The banner view. */
    View d();
}

/*
 * Stand-in for the Google Mobile Ads MediationNativeAdapter (obfuscated names): a mediation adapter that
 * serves native ads.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public interface MediationNativeAdapter {

    /** Destroy. */
    void a();

    /** Pause. */
    void b();

    /** Resume. */
    void c();

    /** Request a native ad. */
    void a(Context context, MediationNativeListener listener, Bundle serverParameters,
            NativeMediationAdRequest mediationAdRequest, Bundle extras);
}

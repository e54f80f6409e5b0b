/*
 * Stand-in for the Google Mobile Ads MediationAdRequest (obfuscated names): the targeting the ad SDK hands
 * a mediation adapter.
 */
package com.google.android.gms.ads.mediation;

import android.location.Location;

import java.util.Date;
import java.util.Set;

public interface MediationAdRequest {

    /** Birthday, or null. */
    Date a();

    /** Gender, 0 when unknown. */
    int b();

    /** Keywords, or null. */
    Set<String> c();

    /** Location, or null. */
    Location d();

    /** Child-directed treatment: -1 unspecified, 1 true, other false. */
    int e();

    /** Whether this is a test request. */
    boolean f();
}

/*
 * Stand-in for the Google Mobile Ads NativeAdOptions: options of a native ad request.
 */
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
}

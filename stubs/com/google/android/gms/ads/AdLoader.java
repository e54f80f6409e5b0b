/*
 * Stand-in for the Google Mobile Ads AdLoader and its Builder (obfuscated names): loads native ads. No ad
 * is fetched here.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdLoader {

    /**
     * Loads nothing and calls no listener, where the SDK's AdLoader fetches ads for its builder's
     * listeners.
     */
    private AdLoader() {
    }

    /** Load. */
    public void a(AdRequest adRequest) {
    }

    public static final class Builder {

        public Builder(Context context, String adUnitId) {
        }

        public Builder a(AdListener adListener) {
            return this;
        }

        public Builder a(NativeAdOptions options) {
            return this;
        }

        public Builder a(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            return this;
        }

        public Builder a(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        /** Build. */
        public AdLoader a() {
            return new AdLoader();
        }
    }
}

/*
 * Connects mediation requests for banner, interstitial and native ads to the Google Mobile Ads
 * classes. Each of the three request methods creates its ad object and reads the ad unit id from
 * the "pubid" server parameter. It then attaches a listener built with this adapter and the
 * mediation listener, and loads using an AdRequest built by the shared a(Context,
 * MediationAdRequest, Bundle, Bundle). The AdView, InterstitialAd and AdLoader are kept in fields
 * so the teardown method a() can drop them. The getter d() and the method e() read those fields,
 * so they assume the matching request has already run.
 */
package com.google.a.a;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.a.a.a.a;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.NativeMediationAdRequest;
import com.google.android.gms.internal.zzgr;

import java.util.Date;
import java.util.Set;

@zzgr
public abstract class a_2 implements MediationBannerAdapter, MediationInterstitialAdapter, MediationNativeAdapter {
    protected AdView a;
    protected InterstitialAd b;
    private AdLoader c;

    /**
     * Subclasses supply the extras bundle, built from the mediation extras and the server
     * parameters, that the request builder attaches under the class a.
     */
    protected abstract Bundle a(Bundle extras, Bundle serverParameters);

    /**
     * The native request path gets its loader builder only through this method.
     */
    AdLoader.Builder a(Context context, String adUnitId) {
        return new AdLoader.Builder(context, adUnitId);
    }

    AdRequest a(Context context, MediationAdRequest adRequestConfiguration, Bundle extras, Bundle serverParameters) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Each optional targeting field is copied only when it is set: a null birthday, keyword
        // set or location is skipped, and so is a gender of 0.
        Date birthday = adRequestConfiguration.a();
        if(birthday != null) {
            builder.a(birthday);
        }

        int gender = adRequestConfiguration.b();
        if(gender != 0) {
            builder.a(gender);
        }

        Set<String> keywords = adRequestConfiguration.c();
        if(keywords != null) {
            for (String keyword : keywords) {
                builder.a(keyword);
            }
        }

        Location location = adRequestConfiguration.d();
        if(location != null) {
            builder.a(location);
        }

        // When f() is true, the flag passed to builder.b is computed from the context through zzl.
        if(adRequestConfiguration.f()) {
            boolean isTesting = zzl.a().a(context);
            builder.b(isTesting);
        }

        // The value from e() is three-way: -1 leaves the builder untouched, 1 passes true, and any
        // other value passes false.
        if(adRequestConfiguration.e() != -1) {
            builder.a(adRequestConfiguration.e() == 1);
        }

        // The subclass bundle is attached last, keyed by class a, and the finished request comes
        // from builder.a().
        builder.a(a.class, this.a(extras, serverParameters));
        return builder.a();
    }

    /**
     * Returns null when the bundle has no "pubid" entry, and throws on a null bundle.
     */
    public String a(Bundle serverParameters) {
        return serverParameters.getString("pubid");
    }

    @Override
    public void a() {
        // Only the AdView receives a call before its reference is dropped; the interstitial and
        // the loader are simply dereferenced.
        if(this.a != null) {
            this.a.a();
            this.a = null;
        }

        if(this.b != null) {
            this.b = null;
        }

        if(this.c != null) {
            this.c = null;
        }

    }

    @Override
    public void a(Context context, MediationBannerListener listener, Bundle serverParameters, AdSize adSize, MediationAdRequest adRequestConfiguration, Bundle customEventExtras) {
        this.a = new AdView(context);
        // The requested size is copied into a new AdSize from its b() and a() values.
        this.a.setAdSize(new AdSize(adSize.b(), adSize.a()));
        this.a.setAdUnitId(this.a(serverParameters));
        this.a.setAdListener(new d(this, listener));
        this.a.a(this.a(context, adRequestConfiguration, customEventExtras, serverParameters));
    }

    @Override
    public void a(Context context, MediationInterstitialListener listener, Bundle serverParameters, MediationAdRequest adRequestConfiguration, Bundle customEventExtras) {
        this.b = new InterstitialAd(context);
        this.b.a(this.a(serverParameters));
        this.b.a(new e(this, listener));
        this.b.a(this.a(context, adRequestConfiguration, customEventExtras, serverParameters));
    }

    @Override
    public void a(Context context, MediationNativeListener listener, Bundle serverParameters, NativeMediationAdRequest adRequestConfiguration, Bundle customEventExtras) {
        f adMobAdapterListener = new f(this, listener);
        // Reads "pubid" directly rather than through a(Bundle), so an override of that method does
        // not change native loads; the same listener object also serves as the AdListener.
        AdLoader.Builder adLoaderBuilder = this.a(context, serverParameters.getString("pubid")).a((AdListener) adMobAdapterListener);
        NativeAdOptions nativeAdOptions = adRequestConfiguration.g();
        // Options and the two format listeners are added only when the request asks for them, and
        // the one listener object is registered again under each ad-format interface it is cast
        // to.
        if(nativeAdOptions != null) {
            adLoaderBuilder.a(nativeAdOptions);
        }

        if(adRequestConfiguration.h()) {
            adLoaderBuilder.a((NativeAppInstallAd.OnAppInstallAdLoadedListener) adMobAdapterListener);
        }

        if(adRequestConfiguration.i()) {
            adLoaderBuilder.a((NativeContentAd.OnContentAdLoadedListener) adMobAdapterListener);
        }

        // The built loader is kept in c so that a() can clear it.
        this.c = adLoaderBuilder.a();
        this.c.a(this.a(context, adRequestConfiguration, customEventExtras, serverParameters));
    }

    @Override
    public void b() {
        if(this.a != null) {
            this.a.b();
        }

    }

    @Override
    public void c() {
        if(this.a != null) {
            this.a.c();
        }

    }

    @Override
    public View d() {
        return this.a;
    }

    @Override
    public void e() {
        // There is no null check here: calling this before the interstitial request method has set
        // b throws NullPointerException.
        this.b.a();
    }
}

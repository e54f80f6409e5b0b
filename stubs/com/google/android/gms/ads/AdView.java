/*
 * Stand-in for the Google Mobile Ads banner view (com.google.android.gms.ads.AdView), under the names both
 * the game (loadAd) and the obfuscated mediation adapter (a, b, c) call. No ad is fetched or shown here:
 * the view stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Never calls the listener, nor throws without size and unit id, unlike AdView.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void a(AdRequest adRequest) {
    }

    /** Destroy. */
    public void a() {
    }

    /** Pause. */
    public void b() {
    }

    /** Resume. */
    public void c() {
    }
}

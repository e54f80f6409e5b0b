/*
 * Stand-in for the Google Mobile Ads internal client singleton (obfuscated name zzl). a(Context) answers
 * whether test ads may be asked for on this device: here, when the app is debuggable.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class zzl {

    private static final zzl instance = new zzl();

    public static zzl a() {
        return instance;
    }

    public boolean a(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

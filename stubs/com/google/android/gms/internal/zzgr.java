/*
 * Stand-in for the Google Play services marker annotation zzgr (obfuscated name) on ad SDK classes.
 */
package com.google.android.gms.internal;

public @interface zzgr {
}

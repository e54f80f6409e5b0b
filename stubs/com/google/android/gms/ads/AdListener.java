/*
 * Stand-in for the Google Mobile Ads AdListener: the base of ad event listeners. No ad events happen here.
 */
package com.google.android.gms.ads;

/**
 * Has no event methods, unlike the SDK's.
 */
public abstract class AdListener {
}

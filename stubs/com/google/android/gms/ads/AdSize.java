/*
 * Stand-in for the Google Mobile Ads AdSize (obfuscated names): an ad's width and height in dp.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /** The standard banner. */
    public static final AdSize a = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int a() {
        return height;
    }

    public int b() {
        return width;
    }
}

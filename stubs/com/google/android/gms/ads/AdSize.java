// Stand-in for the Google Mobile Ads SDK (see README): a load with a non-empty unit id succeeds,
// an empty one fails; a shown ad plays through and is no longer loaded. Callbacks come on the main looper.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

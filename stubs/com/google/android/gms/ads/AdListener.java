// Stand-in for the Google Mobile Ads SDK (see README): a load with a non-empty unit id succeeds,
// an empty one fails; a shown ad plays through and is no longer loaded. Callbacks come on the main looper.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}

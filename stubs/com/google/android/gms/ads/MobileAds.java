// Stand-in for the Google Mobile Ads SDK (see README): a load with a non-empty unit id succeeds,
// an empty one fails; a shown ad plays through and is no longer loaded. Callbacks come on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "initialize " + applicationId);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}

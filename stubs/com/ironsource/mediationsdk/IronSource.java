// Stand-in for the IronSource SDK (see README).
// The SDK's entry point: with a non-empty app key a rewarded video is kept available (a new one
// follows each close) and an interstitial load succeeds; with an empty key both fail. A shown ad
// plays through. Callbacks come on the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    /** The ad units that init starts. */
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static RewardedVideoListener videoListener;
    private static InterstitialListener interstitialListener;
    private static String videoKey;
    private static String interstitialKey;
    private static boolean videoAvailable;
    private static boolean interstitialReady;

    public static void setUserId(String userId) {
        Log.i("IronSource", "user " + userId);
    }

    /** Starts the given ad units with the app key. */
    public static void init(Activity activity, String appKey, AD_UNIT... units) {
        for (AD_UNIT unit : units) {
            if (unit == AD_UNIT.REWARDED_VIDEO) {
                videoKey = appKey;
                videoAvailable = false;
                main.post(IronSource::fillVideo);
            } else {
                interstitialKey = appKey;
                interstitialReady = false;
            }
        }
    }

    private static void fillVideo() {
        videoAvailable = !TextUtils.isEmpty(videoKey);
        videoListener.onRewardedVideoAvailabilityChanged(videoAvailable);
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        videoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return videoAvailable;
    }

    /** Shows the rewarded video at a placement (null: the default one). */
    public static void showRewardedVideo(String placementName) {
        if (!videoAvailable) {
            main.post(() -> videoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "no rewarded video available")));
            return;
        }
        videoAvailable = false;
        main.post(() -> {
            Placement placement = new Placement(placementName == null ? "DefaultRewardedVideo" : placementName);
            videoListener.onRewardedVideoAvailabilityChanged(false);
            videoListener.onRewardedVideoAdOpened();
            videoListener.onRewardedVideoAdRewarded(placement);
            videoListener.onRewardedVideoAdClosed();
            fillVideo();
        });
    }

    public static void loadInterstitial() {
        main.post(() -> {
            if (TextUtils.isEmpty(interstitialKey)) {
                Log.w("IronSource", "interstitial load failed: no app key");
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(508, "no app key"));
            } else {
                interstitialReady = true;
                interstitialListener.onInterstitialAdReady();
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /** Shows the interstitial at a placement. */
    public static void showInterstitial(String placementName) {
        if (!interstitialReady) {
            main.post(() -> interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "no interstitial ready")));
            return;
        }
        interstitialReady = false;
        main.post(() -> {
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            interstitialListener.onInterstitialAdClosed();
        });
    }
}

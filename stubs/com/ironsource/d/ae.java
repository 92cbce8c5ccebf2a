// Stand-in for the IronSource SDK under the short names that IronAd imports (see README).
// The SDK's entry point: with a non-empty app key a rewarded video is kept available (a new one
// follows each close) and an interstitial load succeeds; with an empty key both fail. A shown ad
// plays through. Callbacks come on the main looper.
package com.ironsource.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.d.e.c;
import com.ironsource.d.g.l;
import com.ironsource.d.h.k;
import com.ironsource.d.h.r;

public class ae {
    /** The ad units that init starts. */
    public enum a { REWARDED_VIDEO, INTERSTITIAL }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static r videoListener;
    private static k interstitialListener;
    private static String videoKey;
    private static String interstitialKey;
    private static boolean videoAvailable;
    private static boolean interstitialReady;

    /** Sets the user id. */
    public static void a(String userId) {
        Log.i("IronSource", "user " + userId);
    }

    /** Starts the given ad units with the app key. */
    public static void a(Activity activity, String appKey, a... units) {
        for (a unit : units) {
            if (unit == a.REWARDED_VIDEO) {
                videoKey = appKey;
                videoAvailable = false;
                main.post(ae::fillVideo);
            } else {
                interstitialKey = appKey;
                interstitialReady = false;
            }
        }
    }

    private static void fillVideo() {
        videoAvailable = !TextUtils.isEmpty(videoKey);
        videoListener.b(videoAvailable);
    }

    /** Sets the rewarded video listener. */
    public static void a(r listener) {
        videoListener = listener;
    }

    /** Sets the interstitial listener. */
    public static void a(k listener) {
        interstitialListener = listener;
    }

    /** Whether a rewarded video is available. */
    public static boolean a() {
        return videoAvailable;
    }

    /** Shows the rewarded video at a placement (null: the default one). */
    public static void b(String placementName) {
        if (!videoAvailable) {
            main.post(() -> videoListener.e(new c(509, "no rewarded video available")));
            return;
        }
        videoAvailable = false;
        main.post(() -> {
            l placement = new l(placementName == null ? "DefaultRewardedVideo" : placementName);
            videoListener.b(false);
            videoListener.h();
            videoListener.a(placement);
            videoListener.i();
            fillVideo();
        });
    }

    /** Loads an interstitial. */
    public static void b() {
        main.post(() -> {
            if (TextUtils.isEmpty(interstitialKey)) {
                Log.w("IronSource", "interstitial load failed: no app key");
                interstitialListener.c(new c(508, "no app key"));
            } else {
                interstitialReady = true;
                interstitialListener.c();
            }
        });
    }

    /** Whether an interstitial is ready. */
    public static boolean c() {
        return interstitialReady;
    }

    /** Shows the interstitial at a placement. */
    public static void c(String placementName) {
        if (!interstitialReady) {
            main.post(() -> interstitialListener.d(new c(509, "no interstitial ready")));
            return;
        }
        interstitialReady = false;
        main.post(() -> {
            interstitialListener.d();
            interstitialListener.g();
            interstitialListener.e();
        });
    }
}

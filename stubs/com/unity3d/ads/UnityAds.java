// Stand-in for the Unity Ads SDK (see README): after initialize with a non-empty game id every
// placement is ready (the SDK keeps them filled itself); an empty game id is refused and nothing is
// ready. show plays the placement through. Callbacks come on the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    private static boolean initialized;

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        initialized = false;
        main.post(() -> {
            initialized = !TextUtils.isEmpty(gameId);
            if (!initialized) {
                for (IUnityAdsListener l : listeners) {
                    l.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "empty game id");
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return initialized && !TextUtils.isEmpty(placementId);
    }

    public static void show(Activity activity, String placementId) {
        boolean ready = isReady(placementId);
        main.post(() -> {
            for (IUnityAdsListener l : listeners) {
                if (ready) {
                    l.onUnityAdsStart(placementId);
                } else {
                    l.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready");
                }
                l.onUnityAdsFinish(placementId, ready ? FinishState.COMPLETED : FinishState.ERROR);
            }
        });
    }
}

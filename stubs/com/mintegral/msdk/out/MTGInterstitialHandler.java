// Stand-in for the Mintegral SDK (see README): a load with a non-empty placement and unit succeeds,
// an empty one fails; a shown ad plays through and is no longer loaded. Callbacks come on the main looper.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mintegral.msdk.MIntegralConstans;

import java.util.Map;

public class MTGInterstitialHandler {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final String unitId;
    private InterstitialListener listener;
    private boolean loaded;

    public MTGInterstitialHandler(Context context, Map<String, Object> properties) {
        placementId = (String) properties.get(MIntegralConstans.PLACEMENT_ID);
        unitId = (String) properties.get("unit_id");
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        main.post(() -> {
            if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(unitId)) {
                listener.onInterstitialLoadFail("empty placement or unit");
            } else {
                loaded = true;
                listener.onInterstitialLoadSuccess();
            }
        });
    }

    public void show() {
        boolean wasLoaded = loaded;
        loaded = false;
        main.post(() -> {
            if (!wasLoaded) {
                listener.onInterstitialShowFail("not loaded");
                return;
            }
            listener.onInterstitialShowSuccess();
            listener.onInterstitialClosed();
        });
    }
}

// Stand-in for the CSJ ad network SDK (see README): init with a non-empty app id starts it, an empty
// one is refused. It logs (tag "TTAdSdk") which.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class TTAdSdk {
    public static void init(Context context, TTAdConfig config) {
        boolean started = !TextUtils.isEmpty(config.appId);
        if (started) {
            Log.i("TTAdSdk", "started with app id " + config.appId);
        } else {
            Log.e("TTAdSdk", "init refused: empty app id");
        }
    }
}

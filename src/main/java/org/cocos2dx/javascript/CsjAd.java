/*
 * Keeps one lazily created CsjAd whose init remembers the activity and starts TTAdSdk with
 * SystemApi.CsjAd_appid, read at call time, so that field must be set first.
 */
package org.cocos2dx.javascript;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * CSJ广告
 */
public class CsjAd {
    private static Cocos2dxActivity mainActive;
    private static CsjAd mInstace;

    public static CsjAd getInstance() {
        if (mInstace == null) {
            mInstace = new CsjAd();
        }
        return mInstace;
    }

    public void init(Cocos2dxActivity activity) {
        mainActive = activity;
        TTAdSdk.init(mainActive, new TTAdConfig.Builder().appId(SystemApi.CsjAd_appid).build());
    }
}

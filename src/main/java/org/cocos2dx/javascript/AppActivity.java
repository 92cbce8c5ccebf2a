package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. mainActive is the running activity that SystemApi and the ad classes use;
 * the lifecycle reaches GoogleAd once SystemApi.init has started the ads.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity mainActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActive = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GoogleAd.started) {
            GoogleAd.getInstance().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (GoogleAd.started) {
            GoogleAd.getInstance().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (GoogleAd.started) {
            GoogleAd.getInstance().onDestroy();
        }
        super.onDestroy();
    }
}

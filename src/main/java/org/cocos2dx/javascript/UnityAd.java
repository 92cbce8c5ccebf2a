/*
 * Wraps Unity Ads for the game: init registers this object as the SDK listener and starts the SDK
 * with the id from SystemApi, and the static show and check methods use the placement ids from
 * SystemApi or the fixed "chaping". Results travel back to the game's JavaScript through
 * messageToGame, which evaluates a cc.AppReceiver call on the GL thread. The static mainActive set
 * by init is used by every show and message method, so init must run first.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.UnityBanners;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class UnityAd implements IUnityAdsListener {
    private static Cocos2dxActivity mainActive;
    private static UnityAd mInstace;
    /**
     * Lazily created single instance; BannerHide reads mInstace directly, so getInstance must have
     * been called before it.
     */
    public static UnityAd getInstance(){
        if(mInstace == null){
            mInstace = new UnityAd();
        }
        return mInstace;
    }
    private static String TAG= "UnityAd";
    //出入参数顺序，activity， appid
    private Boolean testMode = false;
    public void init(Cocos2dxActivity active) {
        mainActive = active;
        UnityAds.addListener(this);
        UnityAds.initialize(active, SystemApi.UnityAd_appid, testMode);
    }
    @Override
    public void onUnityAdsReady(String placementId) {
        Log.d("onUnityAdsReady", placementId);
    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

        if(placementId.equals(SystemApi.UnityAd_award)) {
            if (result == UnityAds.FinishState.COMPLETED) {
                messageToGame(" 'unityVideo',6 ");
            } else if (result == UnityAds.FinishState.SKIPPED) {
                messageToGame(" 'unityVideo',5 ");
            } else if (result == UnityAds.FinishState.ERROR) {
                messageToGame(" 'unityVideo',0 ");
            }
        } else if (placementId.equals("chaping")) {
            messageToGame(" 'closeIns' ");
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        Log.d("onUnityAdsError", message);
    }

    //出入参数 无
    //返回值 boolea
    public static boolean VideoLoaed() {
        return UnityAds.isReady(SystemApi.UnityAd_award);
    }
    //出入参数 无
    public static void VideoShow() {
        // 1 is sent as soon as show is requested, before the finish callback sends 6, 5 or 0; when
        // not ready the game gets 0 at once.
        if(UnityAds.isReady(SystemApi.UnityAd_award)){
            UnityAds.show(mainActive, SystemApi.UnityAd_award);
            messageToGame(" 'unityVideo',1 ");
        }
        else {
            messageToGame(" 'unityVideo',0 ");
        }
    }

    /**
     * The message is pasted into the call as JavaScript arguments, e.g. " 'unityVideo',6 " becomes
     * cc.AppReceiver( 'unityVideo',6 ).
     */
    public static void messageToGame(String message){
        Log.d("messageToGame",message);
        mainActive.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                Cocos2dxJavascriptJavaBridge.evalString("cc.AppReceiver("+message+")");
            }
        });
    }


    public static boolean InsLoaed() {
        return UnityAds.isReady("chaping");
    }


    /**
     * Runs on the UI thread and silently does nothing if "chaping" is not ready.
     */
    public static void InsShow() {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(UnityAds.isReady("chaping")) {
                    UnityAds.show(mainActive, "chaping");
                }
            }
        });
    }



    private View banner;
    private LinearLayout bannerLayout;
    /**
     * Banners are not offered here: this always reports false, and BannerShow and BannerChange do
     * nothing.
     */
    public static boolean BannerLoaed(){
        return false;
    }
    public static void BannerShow() {

    }
    public static void BannerChange() {

    }
    /**
     * Clears the banner reference at once, but destroys the Unity banner and hides bannerLayout
     * later on the UI thread.
     */
    public static void BannerHide() {
        mInstace.banner = null;
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityBanners.destroy();
                if (mInstace.bannerLayout != null) {
                    mInstace.bannerLayout.setVisibility(View.INVISIBLE);
                }

            }
        });
    }
}

/*
 * Wraps the IronSource mediation SDK for rewarded video and interstitials, and reports their
 * events to the JavaScript game. init stores the activity, initialises the SDK for each ad unit,
 * attaches listeners and requests the first interstitial; the game then calls the static query and
 * show methods. Video readiness is read from the SDK on each call, while interstitial readiness
 * comes from isInsLoadComplete, which the listener sets and clears. Closes, rewards and show
 * results become cc.AppReceiver calls on the GL thread through messageToGame.
 */
package org.cocos2dx.javascript;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * IronSource广告
 */
public class IronAd {
    private static final String Tag = "IronAd";

    private static Cocos2dxActivity mainActive;
    private static IronAd mInstace;

    // 视频是否准备完成
    private static boolean	adLoaded = false;

    // 横幅广告
    private static IronSourceBannerLayout bannerLayout;  //banner
    private static boolean	bannerLoad = false;

    // 插屏广告
    private static boolean	isInsLoadComplete; //插屏


    public static IronAd getInstance()
    {
        if (mInstace == null)
        {
            mInstace = new IronAd();
        }
        return mInstace;
    }

    /**
     * Sets the user id before the SDK's init, then calls init once per ad unit, each followed by
     * that unit's listener.
     */
    public void init(Cocos2dxActivity activity)
    {
        mainActive = activity;
        loadVideo();

        // 奖励广告初始化
        IronSource.setUserId("UserID");  //用户id
        IronSource.init(mainActive, SystemApi.IronAd_appkey, IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            // 视频是否可以播放回调
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                Log.d(Tag, "onRewardedVideoAvailabilityChanged");
            }

            // 视频显示开始回调函数
            @Override
            public void onRewardedVideoAdOpened() {
                Log.d(Tag, "onRewardedVideoAdOpened");
            }

            // 视频播放关闭回调函数
            @Override
            public void onRewardedVideoAdClosed() {
                Log.d(Tag, "onRewardedVideoAdClosed");
                // Close sends 5 and reward sends 6 under 'ironVideo', the same codes GoogleAd
                // sends under 'googleVideo'.
                messageToGame(" 'ironVideo',5 ");
            }

            // 视频奖励回调函数
            @Override
            public void onRewardedVideoAdRewarded(Placement rewardInfo) {
                Log.d(Tag, "onRewardedVideoAdRewarded");
                messageToGame(" 'ironVideo',6 ");
            }

            // 视频显示失败回调函数
            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {
                Log.d(Tag, "onRewardedVideoAdShowFailed");
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                Log.d(Tag, "onRewardedVideoAdClicked");
            }
        });

        // 插页广告初始化
        IronSource.init(mainActive, SystemApi.IronAd_appkey, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdReady() {
                // Set back to false on close and on a failed load.
                isInsLoadComplete = true;
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }

            @Override
            public void onInterstitialAdClosed() {
                // Clears the flag, tells the game 'closeIns', and asks for the next interstitial
                // at once.
                isInsLoadComplete = false;
                messageToGame(" 'closeIns' ");
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
            }
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                isInsLoadComplete = false;
                Handler h = new Handler();
                // Retries loadInterstitial after SystemApi.getAdResetTime("IronAd") milliseconds
                // on the looper of the thread running this callback.
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IronSource.loadInterstitial();
                    }
                }, SystemApi.getAdResetTime("IronAd"));
            }
            @Override
            public void onInterstitialAdClicked() {
            }
        });
        // First request, made after the listener is set so onInterstitialAdReady or a failure
        // reaches it.
        IronSource.loadInterstitial();
    }

    //video加载
    public void loadVideo(){

    }

    // 判断横幅是否加载成功
    public static boolean BannerLoaed()
    {
        return bannerLoad;
    }

    // 显示横幅
    public static void BannerShow()
    {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing and hiding only toggle visibility on the UI thread; INVISIBLE keeps the
                // layout's space, and a null bannerLayout is skipped.
                if (bannerLayout != null)
                    bannerLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void BannerChange()
    {
        if (bannerLayout == null)
            return;
        // Reads visibility on the caller's thread: VISIBLE leads to a hide, INVISIBLE or GONE to a
        // show.
        int bVisible = bannerLayout.getVisibility();
        if (bVisible == View.VISIBLE)
        {
            BannerHide();
        }
        else
        {
            BannerShow();
        }
    }

    // 隐藏横幅
    public static void BannerHide()
    {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerLayout != null)
                    bannerLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    // 奖励视频是否加载完成
    public static boolean VideoLoaed()
    {
        // Asks the SDK on each call instead of keeping a flag.
        return IronSource.isRewardedVideoAvailable();
    }

    // 显示奖励视频
    public static void VideoShow()
    {
        // Runs on the caller's thread; sends 1 after asking for the video with a null placement
        // name, or 0 when none is available.
        if (IronSource.isRewardedVideoAvailable())
        {
            IronSource.showRewardedVideo((String)null);
            messageToGame(" 'ironVideo',1 ");
        }
        else
        {
            messageToGame(" 'ironVideo',0 ");
        }
    }

    // 插入屏是否加载完成
    public static boolean InsLoaed()
    {
        return  isInsLoadComplete;
    }

    // 显示插入屏
    public static void InsShow()
    {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the SDK's isInterstitialReady() rather than isInsLoadComplete. When not
                // ready, 'googleIns',0 goes out through GoogleAd.messageToGame, which uses
                // GoogleAd's activity, so GoogleAd.init must also have run.
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial("DefaultInterstitial");
                } else {
                    GoogleAd.messageToGame(" 'googleIns',0 ");
                }
            }
        });
    }

    // 回调js事件
    public static void messageToGame(final String message) {
        Log.d("onUnityMessageToGame", message);
        // Same cc.AppReceiver bridge call as GoogleAd's, logged under a different tag.
        mainActive.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.AppReceiver(" + message + ")");
            }
        });
    }
}

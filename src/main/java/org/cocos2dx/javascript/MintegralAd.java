/*
 * Wraps the Mintegral SDK for rewarded video, interstitials and a banner, and reports their
 * results to the JavaScript game. init caches the retry delay and initialises the SDK with the app
 * id and key, then builds the video and interstitial handlers, attaches listeners and starts the
 * first loads. Video readiness comes straight from the handler; interstitial readiness comes from
 * isInsLoadComplete, which the load listener sets and InsShow clears. Failures retry after the
 * delay from SystemApi.getAdResetTime, and each close reloads and sends a code through
 * messageToGame or GoogleAd.messageToGame.
 */
package org.cocos2dx.javascript;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGBannerView;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * mintegral广告
 */
public class MintegralAd {
    private static String TAG = "MintegralAd";
    private static Cocos2dxActivity mainActive;
    /**
     * Read once in init and used by the video retry; the interstitial retries call getAdResetTime
     * again each time.
     */
    private static long resetTime;

    // 视频广告
    private static MTGRewardVideoHandler mMTGRewardVideoHandler;
    private static boolean adLoaded;

    // 插屏广告
    private static MintegralAd mInstace;
    /**
     * Set by onInterstitialLoadSuccess and cleared by InsShow just before show(), so one
     * successful load allows one show.
     */
    private static boolean isInsLoadComplete;
    private static MTGInterstitialHandler mInterstitialHandler;

    // 横幅广告
    private static MTGBannerView bannerLayout;
    private static boolean BannerLoadEnd = false;

    public static MintegralAd getInstance() {
        if (mInstace == null) {
            mInstace = new MintegralAd();
        }
        return mInstace;
    }

    /**
     * SDK init comes before the handlers are built, and each listener before its first load, so
     * the first result is seen.
     */
    public void init(Cocos2dxActivity activity) {
        mainActive = activity;
        resetTime = SystemApi.getAdResetTime(TAG);

        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        // App ID和App KEY填入，并初始化SDK
        Map sdkMap = sdk.getMTGConfigurationMap(SystemApi.MintegralAd_appid, SystemApi.MintegralAd_appkey);
        sdk.init(sdkMap,mainActive);


        //初始化mintegral视频广告
        mMTGRewardVideoHandler= new MTGRewardVideoHandler(mainActive, SystemApi.MintegralAd_awardPlacement, SystemApi.MintegralAd_awardUnit);
        mMTGRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onLoadSuccess(String placementId, String unitId) {
                Log.e(TAG,"onLoadSuccess: "+ (TextUtils.isEmpty(placementId)?"":placementId)+"  "+unitId);
            }

            @Override
            public void onVideoLoadSuccess(String placementId, String unitId) {
                Log.e(TAG,"onVideoLoadSuccess: "+ (TextUtils.isEmpty(placementId)?"":placementId)+"  "+unitId);
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                Log.e(TAG,"onVideoLoadFail errorMsg:"+errorMsg);
                Handler h = new Handler();
                // Retries after resetTime milliseconds; each further failure lands here again and
                // schedules another retry.
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadVideo();
                    }
                }, resetTime);
            }

            @Override
            public void onShowFail(String errorMsg) {
                Log.e(TAG,"onShowFail="+errorMsg);
            }

            @Override
            public void onAdShow() {
                Log.e(TAG,"onAdShow");
            }
            @Override
            public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmout) {
                Log.e(TAG,"onAdClose rewardinfo :"+"RewardName:"+rewardName+"RewardAmout:"+rewardAmout+" isCompleteView\uff1a"+isCompleteView);
                // Example: a video watched to the end (isCompleteView true) sends 6, and one
                // closed early sends 5; either way the next video is loaded.
                if (isCompleteView) {
                    messageToGame(" 'mintegralVideo',6 ");
                }else {
                    messageToGame(" 'mintegralVideo',5 ");
                }
                loadVideo();
            }

            @Override
            public void onVideoAdClicked(String placementId, String unitId) {
                Log.e(TAG,"onVideoAdClicked : "+(TextUtils.isEmpty(placementId)?"":placementId)+"  "+unitId);
            }

            @Override
            public void onVideoComplete(String placementId, String unitId) {
                Log.e(TAG,"onVideoComplete : "+(TextUtils.isEmpty(placementId)?"": placementId)+"  "+unitId);
            }

            @Override
            public void onEndcardShow(String placementId, String unitId) {
                Log.e(TAG,"onEndcardShow : "+(TextUtils.isEmpty(placementId)?"":placementId)+"  "+unitId);
            }
        });
        loadVideo();

        //插屏
        isInsLoadComplete = false; //command the ad hadnot loaded completely

        // Interstitial configuration: the placement goes under MIntegralConstans.PLACEMENT_ID and
        // the unit under the literal key "unit_id", both taken from the SystemApi award fields.
        Map<String, Object> map = new HashMap<>();
        map.put(MIntegralConstans.PLACEMENT_ID, SystemApi.MintegralAd_awardPlacement);//please input placement id which you applied
        map.put("unit_id", SystemApi.MintegralAd_awardUnit);//please input ad unit id which you applied

        mInterstitialHandler = new MTGInterstitialHandler(mainActive,map);
        mInterstitialHandler.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialShowSuccess() {
                Log.e(TAG,"onInterstitialShowSuccess");
            }

            @Override
            public void onInterstitialShowFail(String errorMsg) {
                Log.e(TAG,"onInterstitialShowFail errorMsg:"+errorMsg);
                // A failed show also schedules a delayed preload; isInsLoadComplete is already
                // false because InsShow cleared it before showing.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInterstitialHandler.preload();
                    }
                }, SystemApi.getAdResetTime(TAG));
            }

            @Override
            public void onInterstitialLoadSuccess() {
                Log.e(TAG,"onInterstitialLoadSuccess");
                isInsLoadComplete = true; //ad has been loaded completely
            }

            @Override
            public void onInterstitialLoadFail(String errorMsg) {
                Log.e(TAG,"onInterstitialLoadFail errorMsg:"+errorMsg);
                // A failed load retries preload after the delay; the flag stays false until a
                // later success.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInterstitialHandler.preload();
                    }
                }, SystemApi.getAdResetTime(TAG));
            }

            @Override
            public void onInterstitialClosed() {
                Log.e(TAG,"onInterstitialClosed");
                // Closing sends 'closeIns' through GoogleAd's bridge method, so GoogleAd.init must
                // have run, then preloads the next interstitial.
                GoogleAd.messageToGame(" 'closeIns' ");
                mInterstitialHandler.preload();
            }

            @Override
            public void onInterstitialAdClick() {
                Log.e(TAG,"onInterstitialAdClick");
            }
        });
        // The first interstitial request is made after the listener is attached.
        mInterstitialHandler.preload();

    }

    //video load
    public void loadVideo()
    {
        // Requests a video; readiness is read later with isReady() rather than a flag.
        mMTGRewardVideoHandler.load();
    }

    // insert loaded?
    public static boolean InsLoaed()
    {
        return  isInsLoadComplete;
    }

    // insert show
    public static void InsShow()
    {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when no interstitial is ready and, unlike VideoShow, sends no
                // message.
                if (isInsLoadComplete) {
                    isInsLoadComplete = false; //command the ad hadnot loaded completely
                    mInterstitialHandler.show();
                }
            }
        });
    }

    // banner loaded?
    public static boolean BannerLoaed()
    {
        return BannerLoadEnd;
    }

    // banner show
    public static void BannerShow()
    {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Adds the banner only when it exists and is not yet attached, across the full
                // width at the bottom with a height of 160 pixels.
                if (bannerLayout != null && bannerLayout.getParent() == null) {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 160);
                    lp.gravity = (Gravity.BOTTOM);
                    mainActive.addContentView(bannerLayout, lp);
                }
            }
        });
    }

    public static void BannerChange()
    {
        if (bannerLayout == null)
            return;
        // Reads the parent on the caller's thread, then posts the show or hide; it returns early
        // while no banner view exists.
        if (bannerLayout.getParent() == null) {
            BannerShow();
        } else {
            BannerHide();
        }
    }

    // banner hide
    public static void BannerHide()
    {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing only when attached makes repeated hides do nothing.
                if (bannerLayout == null)
                    return;
                ViewGroup viewGroup = (ViewGroup)bannerLayout.getParent();
                if (viewGroup != null)
                {
                    viewGroup.removeView(bannerLayout);
                }
            }
        });
    }


    // video loaded
    public static boolean VideoLoaed()
    {
        return mMTGRewardVideoHandler.isReady();
    }

    // show video
    public static void VideoShow()
    {
        // Runs on the caller's thread; sends 1 after show is requested, or 0 when the handler is
        // not ready.
        if (mMTGRewardVideoHandler.isReady()){
            mMTGRewardVideoHandler.show("1");
            messageToGame(" 'mintegralVideo',1 ");
        }
        else
        {
            messageToGame(" 'mintegralVideo',0 ");
        }
    }

    // message to js
    public static void messageToGame(final String message) {
        Log.d(TAG, message);
        // Same cc.AppReceiver bridge as the other classes, run on the GL thread and logged under
        // TAG.
        mainActive.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.AppReceiver(" + message + ")");
            }
        });
    }

}

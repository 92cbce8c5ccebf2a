/*
 * Drives Google Mobile Ads banner, interstitial and rewarded video for a Cocos2d-x activity, and
 * reports their events to the JavaScript game. init stores the activity, builds each ad with its
 * listener and starts the first loads. The game then calls the static show, hide and query
 * methods, while the SDK listeners flip shared static flags and send codes through messageToGame,
 * which evaluates cc.AppReceiver on the GL thread. Failed loads retry after
 * SystemApi.getAdResetTime("GoogleAd"), and closed interstitials and videos request the next ad at
 * once. Static methods reach the interstitial and video through mInstace, so getInstance().init
 * must run before any of them.
 */
package org.cocos2dx.javascript;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Implements RewardedVideoAdListener itself, so the instance passed to setRewardedVideoAdListener
 * in init receives the video callbacks below.
 */
public class GoogleAd implements RewardedVideoAdListener {
    // 广告
    private static final String AD_BANNER_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";  // 测试的banner广告id
    private static final String AD_VIDEO_ID = "ca-app-pub-3940256099942544/5224354917";        // 测试的video广告id

    private static final String Tag = "GoogleAd";
    private static Cocos2dxActivity mainActive;
    /**
     * Single shared instance; the static show and lifecycle paths dereference it and its ad
     * objects, so it must exist and be initialised before they run.
     */
    private static GoogleAd mInstace;
    private static AdView bannerView; //banner
    private static AdView bannerTwoView; //banner2
    /**
     * Set true by the banner listener's onAdLoaded and reset to false each time loadBannerAd
     * builds a new view.
     */
    private static boolean isBannerLoadComplete;
    private static boolean isBannerTwoLoadComplete;

    private InterstitialAd interstitialAd;  //插屏
    /**
     * True between the interstitial's onAdLoaded and onAdClosed; InsShow checks the SDK's
     * isLoaded() instead of this flag.
     */
    private static boolean isInsLoadComplete;

    private RewardedVideoAd rewardedVideoAd; //奖励视频
    private static boolean isVideoLoadComplete;
    /**
     * Both are cleared by VideoShow and set by onRewarded and onRewardedVideoAdClosed, so the game
     * can poll videoRewardedListener and videoCloseListener after each show.
     */
    private static boolean isVideoRewarded;
    private static boolean isVideoClose;
    // Set once init has created the ad views, so the activity's lifecycle can reach them.
    static boolean started;


    /**
     * Lazily creates the instance on the first call; later calls return the same object.
     */
    public static GoogleAd getInstance() {
        if (mInstace == null) {
            mInstace = new GoogleAd();
        }
        return mInstace;
    }


    /**
     * Must run before any other method, since every show, hide and message call uses mainActive
     * and the ad objects built here.
     */
    public void init(Cocos2dxActivity activity) {
        mainActive = activity;

        // 插页广告初始化
        MobileAds.initialize(mainActive, "ca-app-pub-0000000000000000~0000000000");
        interstitialAd = new InterstitialAd(mainActive);
        //设置广告id
        interstitialAd.setAdUnitId(SystemApi.GoogleAd_interstitial);
        // The listener is attached before the first loadAd at the end of this block, so the first
        // onAdLoaded or failure is not missed.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isInsLoadComplete = true;
                Log.d(Tag, "InterstitialAd onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(Tag, "InterstitialAd onAdFailedToLoad" + errorCode);
                // Asks again after getAdResetTime("GoogleAd"), as the banner and the video do.
                Handler h = new Handler();
                // new Handler() binds to the looper of the thread running this callback, and the
                // retry builds a fresh request on that thread after the delay in milliseconds.
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }, SystemApi.getAdResetTime("GoogleAd"));
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Clears the ready flag and asks for the next interstitial right away so a later
                // InsShow can succeed, then tells the game with 'closeIns'.
                isInsLoadComplete = false;
                interstitialAd.loadAd(new AdRequest.Builder().build());
                messageToGame(" 'closeIns' ");
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // 奖励视频初始化
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mainActive);
        // Listener set before loadRewardedVideoAd so onRewardedVideoAdLoaded reaches this instance
        // for the first load.
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // banner广告初始化
        loadBannerAd();
        started = true;
    }

    //banner广告加载
    public void loadBannerAd() {
        // Each call makes a new AdView and replaces bannerView; the show, hide, change and
        // lifecycle methods all act on whichever view was made last.
        bannerView = new AdView(mainActive);
        bannerView.setAdSize(AdSize.LARGE_BANNER);
        bannerView.setAdUnitId(SystemApi.GoogleAd_banner);   // banner广告id
        isBannerLoadComplete = false;

        //监听广告加载状态
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isBannerLoadComplete = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(Tag, "onAdFailedToLoad" + errorCode);
                Handler h = new Handler();
                // Retries with the same view after the delay; isBannerLoadComplete stays false
                // until a later onAdLoaded.
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bannerView.loadAd(new AdRequest.Builder().build());
                    }
                }, SystemApi.getAdResetTime("GoogleAd"));
            }
        });

        // 广告属性
        AdRequest.Builder builder = new AdRequest.Builder();
        bannerView.loadAd(builder.build());
    }

    //banner广告加载
    public void loadBannerAdTwo() {

    }

    //奖励广告加载
    public void loadRewardedVideoAd() {
        // Requests a video only when none is loaded, clearing isVideoLoadComplete until
        // onRewardedVideoAdLoaded sets it again.
        if (!rewardedVideoAd.isLoaded()) {
            Log.d("onGoogleAdsLoad", ":");
            isVideoLoadComplete = false;
            rewardedVideoAd.loadAd(SystemApi.GoogleAd_award, new AdRequest.Builder().build());
        }
    }

    // 显示banner广告
    public static void BannerShow(int type) {
        // View changes run on the UI thread; the parent check leaves an attached banner where it
        // is. Example: type 0 puts it at the bottom, any other value, such as 1, at the top.
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView.getParent() == null) {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.gravity = type == 0 ? (Gravity.BOTTOM) : (Gravity.TOP);
                    mainActive.addContentView(bannerView, lp);
                }
            }
        });
    }

    public static void BannerTwoShow(int type) {
    }

    // 显示或隐藏banner广告
    public static void BannerChange() {
        // Reads the parent on the caller's thread, then posts the show or hide; showing from here
        // always places the banner at the top because it passes 1.
        if (bannerView.getParent() == null) {
            BannerShow(1);
        } else {
            BannerHide();
        }
    }

    // 显示或隐藏banner两广告
    public static void BannerTwoChange() {
    }

    // 隐藏banner广告
    public static void BannerHide() {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns quietly when no view exists yet; removing only when attached lets
                // repeated hides do nothing.
                if (bannerView == null)
                    return;
                ViewGroup viewGroup = (ViewGroup)bannerView.getParent();
                if (viewGroup != null)
                {
                    viewGroup.removeView(bannerView);
                }
            }
        });
    }

    // 隐藏banner 2广告
    public static void BannerTwoHide() {
    }

    // 判断banner广告是否加载成功
    public static boolean BannerLoaed() {
        return isBannerLoadComplete;
    }

    // 判断banner二广告是否加载成功
    public static boolean BannerTwoLoaed() {
        return false;
    }

    // 判断插页广告是否加载成功
    public static boolean InsLoaed() {
        return isInsLoadComplete;
    }

    // 显示插页广告
    public static void InsShow() {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checks the SDK's isLoaded() rather than isInsLoadComplete; when nothing is ready
                // the game gets 'googleIns',0 instead of an ad.
                if (mInstace.interstitialAd.isLoaded()) {
                    mInstace.interstitialAd.show();
                } else {
                    messageToGame(" 'googleIns',0 ");
                }
            }
        });
    }

    // 判断奖励视频是否加载成功
    public static boolean VideoLoaed() {
        return isVideoLoadComplete;
    }

    // 显示奖励视频
    public static void VideoShow() {
        // Flags are reset synchronously before the UI-thread post, so a poll right after VideoShow
        // sees false until the callbacks fire. 1 is sent after show() is called, 0 when no video
        // is loaded.
        isVideoRewarded = false;
        isVideoClose = false;
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInstace.rewardedVideoAd.isLoaded()) {
                    mInstace.rewardedVideoAd.show();
                    messageToGame(" 'googleVideo',1 ");
                } else {
                    messageToGame(" 'googleVideo',0 ");
                }
            }
        });
    }

    // 回调js事件
    public static void messageToGame(final String message) {
        Log.d("messageToGame", message);
        // message is pasted in as raw arguments, so " 'closeIns' " becomes cc.AppReceiver(
        // 'closeIns' ), evaluated on the GL thread.
        mainActive.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.AppReceiver(" + message + ")");
            }
        });
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        isVideoLoadComplete = true;
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Sends 5 and reloads; loadRewardedVideoAd's isLoaded guard keeps this from replacing a
        // video that is already loaded.
        isVideoClose = true;
        messageToGame(" 'googleVideo',5 ");
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Sends 6, records the reward for videoRewardedListener, and starts loading the next
        // video.
        messageToGame(" 'googleVideo',6 ");
        isVideoRewarded = true;
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Log.d("onGoogleAdsError", "errorCode:" + i);
        Handler h = new Handler();
        // Retries loadRewardedVideoAd after the delay; isVideoLoadComplete stays false meanwhile.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRewardedVideoAd();
            }
        }, SystemApi.getAdResetTime("GoogleAd"));
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    // 观看广告
    public static boolean videoRewardedListener() {
        return isVideoRewarded;
    }

    // 关闭广告
    public static boolean videoCloseListener() {
        return isVideoClose;
    }

    /**
     * These forward the activity lifecycle to the banner and video and dereference both, so they
     * may only be called after init has built them.
     */
    public void onResume() {
        bannerView.resume();
        rewardedVideoAd.resume(mainActive);
    }

    public void onPause() {
        bannerView.pause();
        rewardedVideoAd.pause(mainActive);
    }

    public void onDestroy() {
        bannerView.destroy();
        rewardedVideoAd.destroy(mainActive);
    }

    public void gameStart() {
    }
}

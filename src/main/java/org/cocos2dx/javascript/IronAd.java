package org.cocos2dx.javascript;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.ironsource.d.ae;
import com.ironsource.d.af;
import com.ironsource.d.e.c;
import com.ironsource.d.g.l;
import com.ironsource.d.h.k;
import com.ironsource.d.h.r;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * IronSource广告
 */
public class IronAd {
    private static final String Tag = "IronAd";

    /**
     * Set in init and used by every UI and GL thread post, so init must come first.
     */
    private static Cocos2dxActivity mainActive;
    private static IronAd mInstace;

    // 视频是否准备完成
    private static boolean	adLoaded = false;

    // 横幅广告
    private static af bannerLayout;  //banner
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
     * mainActive is stored first because the listeners below call messageToGame, which posts
     * through it.
     */
    public void init(Cocos2dxActivity activity)
    {
        mainActive = activity;
        loadVideo();

        // 奖励广告初始化
        ae.a("UserID");  //用户id
        // Rewarded video and interstitial are initialized separately with the same app key, one
        // call per ad type.
        ae.a(mainActive, SystemApi.IronAd_appkey, ae.a.REWARDED_VIDEO);
        ae.a(new r() {
            // 视频是否可以播放回调
            @Override
            public void b(boolean b) {
                Log.d(Tag, "onRewardedVideoAvailabilityChanged");
            }

            // 视频显示开始回调函数
            @Override
            public void h() {
                Log.d(Tag, "onRewardedVideoAdOpened");
            }

            // 视频播放关闭回调函数
            @Override
            public void i() {
                Log.d(Tag, "onRewardedVideoAdClosed");
                // Uses the same codes as the other networks under the 'ironVideo' prefix: 5
                // closed, 6 rewarded.
                messageToGame(" 'ironVideo',5 ");
            }

            // 视频奖励回调函数
            @Override
            public void a(l rewardInfo) {
                Log.d(Tag, "onRewardedVideoAdRewarded");
                messageToGame(" 'ironVideo',6 ");
            }

            // 视频显示失败回调函数
            @Override
            public void e(c error) {
                Log.d(Tag, "onRewardedVideoAdShowFailed");
            }

            @Override
            public void b(l placement) {
                Log.d(Tag, "onRewardedVideoAdClicked");
            }
        });

        // 插页广告初始化
        ae.a(mainActive, SystemApi.IronAd_appkey, ae.a.INTERSTITIAL);
        ae.a(new k() {
            @Override
            public void d() {
            }

            @Override
            public void c() {
                // Set back to false on close and on a failed load.
                isInsLoadComplete = true;
            }

            @Override
            public void g() {
            }

            @Override
            public void e() {
                isInsLoadComplete = false;
                messageToGame(" 'closeIns' ");
                // Requests the next interstitial right after closing.
                ae.b();
            }

            @Override
            public void d(c c) {
            }
            @Override
            public void c(c c) {
                // On failure, waits getAdResetTime("IronAd") before requesting again.
                isInsLoadComplete = false;
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ae.b();
                    }
                }, SystemApi.getAdResetTime("IronAd"));
            }
            @Override
            public void f() {
            }
        });
        // The first interstitial request is made after its listener is set, so the load result
        // reaches it.
        ae.b();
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
                if (bannerLayout != null)
                    bannerLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void BannerChange()
    {
        if (bannerLayout == null)
            return;
        // Reads visibility on the calling thread, while the change itself is posted to the UI
        // thread.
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
                // INVISIBLE hides the banner but keeps the space it takes in the layout.
                if (bannerLayout != null)
                    bannerLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    // 奖励视频是否加载完成
    public static boolean VideoLoaed()
    {
        return ae.a();
    }

    // 显示奖励视频
    public static void VideoShow()
    {
        if (ae.a())
        {
            ae.b((String)null);
            // Code 1 is sent as soon as the show is requested, before any SDK callback.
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
                if (ae.c()) {
                    ae.c("DefaultInterstitial");
                } else {
                    // Reports through GoogleAd with the same 'googleIns',0 message as the Google
                    // network. GoogleAd.messageToGame uses GoogleAd's own activity, so
                    // GoogleAd.init must have run.
                    GoogleAd.messageToGame(" 'googleIns',0 ");
                }
            }
        });
    }

    // 回调js事件
    public static void messageToGame(final String message) {
        Log.d("onUnityMessageToGame", message);
        mainActive.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.AppReceiver(" + message + ")");
            }
        });
    }
}

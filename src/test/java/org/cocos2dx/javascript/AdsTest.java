/*
 * Robolectric tests that start the app with SystemApiTest.start, then drive GoogleAd, UnityAd,
 * IronAd and MintegralAd through their static show, hide and loaded calls. Results are read three
 * ways: the arguments of scripts sent to the game through evalString, the AdView children of the
 * activity's content, and counts of failure messages under a log tag. Callbacks are posted to the
 * main looper, so helpers idle it first. Retry tests move its clock past the adReset seconds in
 * CONFIG: 30 for Google, 10 for Iron, 15 for Mintegral.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.SystemApiTest.CONFIG;
import static org.cocos2dx.javascript.SystemApiTest.config;
import static org.cocos2dx.javascript.SystemApiTest.logs;
import static org.cocos2dx.javascript.SystemApiTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.unity3d.ads.UnityAds;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Runs every task already due on the main looper, where ad callbacks and game scripts are
     * posted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock forward and runs delayed tasks as they fall due, which fires
     * the reload timers.
     */
    private static void waitSeconds(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** What the game heard: the arguments of each cc.AppReceiver script. */
    private static List<String> heard() {
        idle();
        List<String> args = new ArrayList<>();
        for (String script : logs("evalString")) {
            // Strips the call wrapper, so cc.AppReceiver('googleVideo',1) is kept as
            // 'googleVideo',1.
            args.add(script.replaceAll("^cc\\.AppReceiver\\(\\s*|\\s*\\)$", ""));
        }
        return args;
    }

    /**
     * Counts a tag's messages that start with prefix; a failed banner load, for one, logs 'load
     * failed' under AdView.
     */
    private static long count(String tag, String prefix) {
        return logs(tag).stream().filter(m -> m.startsWith(prefix)).count();
    }

    /** Gravity of each banner in the activity's content. */
    private static List<Integer> banners(AppActivity activity) {
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<Integer> gravities = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            // Only AdView children count, and the cast assumes the content view gives its children
            // FrameLayout params.
            if (content.getChildAt(i) instanceof AdView) {
                gravities.add(((FrameLayout.LayoutParams) content.getChildAt(i).getLayoutParams()).gravity);
            }
        }
        return gravities;
    }

    @Test
    public void googleBannerShowsHidesAndToggles() throws Exception {
        AppActivity activity = start(CONFIG).get();
        assertTrue(GoogleAd.BannerLoaed());
        // Two shows must not stack: after the second there is one banner, not two.
        GoogleAd.BannerShow(0);
        GoogleAd.BannerShow(1);
        assertEquals(List.of(Gravity.BOTTOM), banners(activity));
        GoogleAd.BannerHide();
        assertEquals(List.of(), banners(activity));
        // BannerChange toggles: from hidden it adds a banner at TOP, and the next call removes it.
        GoogleAd.BannerChange();
        assertEquals(List.of(Gravity.TOP), banners(activity));
        GoogleAd.BannerChange();
        assertEquals(List.of(), banners(activity));
    }

    @Test
    public void googleBannerLoadIsRetriedAfterTheResetTime() throws Exception {
        // An empty banner unit makes every load fail; with a 30-second reset the second attempt is
        // logged at 30 s, not 29 s.
        start(config("GoogleAd_banner", ""));
        assertFalse(GoogleAd.BannerLoaed());
        assertEquals(1, count("AdView", "load failed"));
        waitSeconds(29);
        assertEquals(1, count("AdView", "load failed"));
        waitSeconds(1);
        assertEquals(2, count("AdView", "load failed"));
    }

    @Test
    public void googleInterstitialClosesAndReloadsOrIsNotReady() throws Exception {
        start(CONFIG);
        assertTrue(GoogleAd.InsLoaed());
        // InsShow clears the loaded flag at once but posts the close, so the second call finds
        // nothing ready and is heard as 'googleIns',0 before the first ad's 'closeIns'.
        GoogleAd.InsShow();
        GoogleAd.InsShow();
        assertEquals(List.of("'googleIns',0", "'closeIns'"), heard());
        // The close started a reload, so a third show plays and adds another 'closeIns'.
        assertTrue(GoogleAd.InsLoaed());
        GoogleAd.InsShow();
        assertEquals(List.of("'googleIns',0", "'closeIns'", "'closeIns'"), heard());
    }

    @Test
    public void googleInterstitialLoadIsRetriedAfterTheResetTime() throws Exception {
        start(config("GoogleAd_interstitial", ""));
        assertEquals(1, count("GoogleAd", "InterstitialAd onAdFailedToLoad"));
        waitSeconds(30);
        assertEquals(2, count("GoogleAd", "InterstitialAd onAdFailedToLoad"));
    }

    @Test
    public void googleVideoRewardsClosesAndReloads() throws Exception {
        start(CONFIG);
        assertTrue(GoogleAd.VideoLoaed());
        // The first show is reported as 1 at once and the second, with nothing loaded, as 0; the
        // posted playback then adds 6 and 5 and loads a new video.
        GoogleAd.VideoShow();
        GoogleAd.VideoShow();
        assertEquals(List.of("'googleVideo',1", "'googleVideo',0", "'googleVideo',6", "'googleVideo',5"), heard());
        assertTrue(GoogleAd.videoRewardedListener());
        assertTrue(GoogleAd.videoCloseListener());
        assertTrue(GoogleAd.VideoLoaed());
    }

    @Test
    public void googleVideoLoadIsRetriedAfterTheResetTime() throws Exception {
        // With an empty award unit each failure logs under onGoogleAdsError and is retried after
        // 30 s; a show then is heard as 'googleVideo',0.
        start(config("GoogleAd_award", ""));
        assertFalse(GoogleAd.VideoLoaed());
        assertEquals(1, logs("onGoogleAdsError").size());
        waitSeconds(30);
        assertEquals(2, logs("onGoogleAdsError").size());
        GoogleAd.VideoShow();
        assertEquals(List.of("'googleVideo',0"), heard());
    }

    @Test
    public void googleAdsFollowTheActivityOnceStarted() throws Exception {
        // The flag is static and carries over from earlier tests, so it is cleared to check that
        // lifecycle calls reach no ad before SystemApi.init.
        GoogleAd.started = false;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        controller.pause().resume();
        assertTrue(logs("AdView").isEmpty());
        SystemApi.init(CONFIG);
        controller.pause().resume().pause().stop().destroy();
        // Stop forwards nothing, so the five calls leave four entries for the banner and the
        // rewarded video alike.
        assertEquals(List.of("pause", "resume", "pause", "destroy"), logs("AdView"));
        assertEquals(List.of("pause", "resume", "pause", "destroy"), logs("RewardedVideoAd"));
    }

    @Test
    public void unityVideoAndChapingInterstitial() throws Exception {
        start(CONFIG);
        assertTrue(UnityAd.VideoLoaed());
        UnityAd.VideoShow();
        assertTrue(UnityAd.InsLoaed());
        UnityAd.InsShow();
        // The finish callback is called directly with SKIPPED and ERROR; the expected list fixes
        // how each show and each finish state is reported.
        UnityAd.getInstance().onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        UnityAd.getInstance().onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.ERROR);
        assertEquals(List.of("'unityVideo',1", "'unityVideo',5", "'unityVideo',0", "'unityVideo',6", "'closeIns'"),
                heard());
    }

    @Test
    public void unityNotReadyWithoutAGameId() throws Exception {
        // Without a game id nothing is ready: VideoShow still tells the game 0, while InsShow and
        // BannerHide send nothing.
        start(config("UnityAd_appid", ""));
        assertFalse(UnityAd.VideoLoaed());
        assertFalse(UnityAd.InsLoaed());
        UnityAd.VideoShow();
        UnityAd.InsShow();
        UnityAd.BannerHide();
        assertEquals(List.of("'unityVideo',0"), heard());
    }

    @Test
    public void ironVideoAndInterstitial() throws Exception {
        start(CONFIG);
        assertTrue(IronAd.VideoLoaed());
        // As with Google, the second video show is heard as 0 and the second interstitial show as
        // 'googleIns',0, both before the posted playback reports 6, 5 and 'closeIns'.
        IronAd.VideoShow();
        IronAd.VideoShow();
        assertTrue(IronAd.InsLoaed());
        IronAd.InsShow();
        IronAd.InsShow();
        assertEquals(List.of("'ironVideo',1", "'ironVideo',0", "'googleIns',0", "'ironVideo',6", "'ironVideo',5",
                "'closeIns'"), heard());
        // The interstitial reloads after closing, so a third show succeeds and its close is the
        // seventh script heard.
        IronAd.InsShow();
        assertEquals("'closeIns'", heard().get(6));
        IronAd.BannerChange();
        IronAd.BannerShow();
        IronAd.BannerHide();
        assertFalse(IronAd.BannerLoaed());
        idle();
    }

    @Test
    public void ironInterstitialLoadIsRetriedAfterTheResetTime() throws Exception {
        // An empty app key fails each interstitial load; the 10-second Iron reset brings one retry
        // after 10 s.
        start(config("IronAd_appkey", ""));
        assertFalse(IronAd.VideoLoaed());
        assertEquals(1, count("IronSource", "interstitial load failed"));
        waitSeconds(10);
        assertEquals(2, count("IronSource", "interstitial load failed"));
    }

    @Test
    public void mintegralVideoAndInterstitial() throws Exception {
        start(CONFIG);
        assertTrue(MintegralAd.VideoLoaed());
        MintegralAd.VideoShow();
        MintegralAd.VideoShow();
        assertTrue(MintegralAd.InsLoaed());
        MintegralAd.InsShow();
        MintegralAd.InsShow();
        // Here the second interstitial show sends nothing, so only one 'closeIns' follows, and
        // both ad kinds are loaded again afterwards.
        assertEquals(List.of("'mintegralVideo',1", "'mintegralVideo',0", "'mintegralVideo',6", "'closeIns'"), heard());
        assertTrue(MintegralAd.VideoLoaed());
        assertTrue(MintegralAd.InsLoaed());
        MintegralAd.BannerChange();
        MintegralAd.BannerShow();
        MintegralAd.BannerHide();
        assertFalse(MintegralAd.BannerLoaed());
        idle();
    }

    @Test
    public void mintegralLoadsAreRetriedAfterTheResetTime() throws Exception {
        // An empty award unit makes both video and interstitial loads fail; after the 15-second
        // reset each has failed twice.
        start(config("MintegralAd_awardUnit", ""));
        assertFalse(MintegralAd.VideoLoaed());
        assertFalse(MintegralAd.InsLoaed());
        waitSeconds(15);
        assertEquals(2, count("MintegralAd", "onVideoLoadFail"));
        assertEquals(2, count("MintegralAd", "onInterstitialLoadFail"));
    }
}

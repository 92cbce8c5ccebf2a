/*
 * Robolectric tests of SystemApi: reading the config and starting the ad networks, the ad reset
 * delay, the reminder alarm and its notification, and view removal. CONFIG, config, start and logs
 * are package-level so the other tests share them. Outcomes are read from log messages collected
 * per tag and from Robolectric's AlarmManager and NotificationManager shadows.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SystemApiTest {
    /**
     * Each key under ad names a public static field of SystemApi that init fills; adReset is in
     * seconds per network, and clock.wait 3 is what the reminder test expects as a 3-hour repeat.
     */
    static final String CONFIG = "{\"playerId\": \"p1\", \"level\": 3, \"ad\": {\"GoogleAd_award\": \"g-award\","
            + " \"GoogleAd_banner\": \"g-banner\", \"GoogleAd_bannerTwo\": \"g-banner2\", \"GoogleAd_interstitial\": \"g-ins\","
            + " \"UnityAd_appid\": \"u-app\", \"UnityAd_award\": \"rewardedVideo\", \"IronAd_appkey\": \"i-key\","
            + " \"CsjAd_appid\": \"c-app\", \"CsjAd_video\": \"c-video\", \"MintegralAd_appkey\": \"m-key\","
            + " \"MintegralAd_appid\": \"m-app\", \"MintegralAd_awardPlacement\": \"m-place\", \"MintegralAd_awardUnit\": \"m-unit\"},"
            + " \"adReset\": {\"GoogleAd\": 30, \"IronAd\": 10, \"MintegralAd\": 15}, \"clock\": {\"wait\": 3}}";

    /** The config with one ad key set to a value, or removed when the value is null. */
    static String config(String adKey, String value) throws JSONException {
        // Putting a null value removes the key in org.json, which is how a missing-key config is
        // made.
        JSONObject config = new JSONObject(CONFIG);
        config.getJSONObject("ad").put(adKey, value);
        return config.toString();
    }

    /** Launches the app, as Android would, then passes the config to SystemApi.init as the game does. */
    static ActivityController<AppActivity> start(String config) throws JSONException {
        // setup runs the activity through create and resume so mainActive exists before init, and
        // the idle lets posted load callbacks finish so loaded checks hold at once.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        SystemApi.init(config);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Messages of one tag, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startSetsTheRunningActivity() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, AppActivity.mainActive);
        assertSame(activity, AppActivity.getContext());
    }

    @Test
    public void initReadsEveryKeyStartsEveryNetworkAndTellsAppsFlyer() throws Exception {
        start(CONFIG);
        JSONObject ad = new JSONObject(CONFIG).getJSONObject("ad");
        // getField finds only public fields, so each ad key needs a public static field of the
        // same name holding its value.
        for (Iterator<String> keys = ad.keys(); keys.hasNext(); ) {
            String key = keys.next();
            assertEquals(key, ad.getString(key), SystemApi.class.getField(key).get(null));
        }
        assertTrue(GoogleAd.BannerLoaed());
        assertTrue(UnityAd.VideoLoaed());
        assertTrue(IronAd.VideoLoaed());
        assertTrue(MintegralAd.VideoLoaed());
        assertEquals("[started with app id c-app]", logs("TTAdSdk").toString());
        // playerId becomes the AppsFlyer customer id, and level 3 is sent as af_level in the
        // af_level_achieved event.
        assertEquals("[customer p1, event af_level_achieved {af_level=3}]", logs("AppsFlyer").toString());
    }

    @Test
    public void initWithAMissingAdKeyStartsNothing() {
        // A missing key makes init throw before Google, CSJ, Mintegral or AppsFlyer is started, as
        // the four empty logs show.
        assertThrows(JSONException.class, () -> start(config("MintegralAd_awardUnit", null)));
        assertTrue(logs("MobileAds").isEmpty());
        assertTrue(logs("TTAdSdk").isEmpty());
        assertTrue(logs("MIntegralSDK").isEmpty());
        assertTrue(logs("AppsFlyer").isEmpty());
    }

    @Test
    public void adResetTimeIsConfiguredSecondsElseTwentySeconds() throws Exception {
        start(CONFIG);
        // Seconds become milliseconds: IronAd 10 gives 10000; UnityAd, absent from adReset, falls
        // back to 20000, and IronAd does too once config is null.
        assertEquals(10000, SystemApi.getAdResetTime("IronAd"));
        assertEquals(20000, SystemApi.getAdResetTime("UnityAd"));
        SystemApi.config = null;
        assertEquals(20000, SystemApi.getAdResetTime("IronAd"));
    }

    @Test
    public void reminderAlarmReachesAlarmReceiverAndPostsTheReminder() throws Exception {
        AppActivity activity = start(CONFIG).get();
        long now = System.currentTimeMillis();
        // Arming twice still leaves a single scheduled alarm.
        SystemApi.startRecord();
        SystemApi.startRecord();
        assertEquals("p1", activity.getSharedPreferences("userConfig", Context.MODE_PRIVATE).getString("playerId", null));
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(3 * 3600000L, alarm.interval);
        // The trigger falls on a whole hour within the next three: if now is 5.4 hours past the
        // epoch, it can be 6, 7 or 8 hours.
        assertEquals(0, alarm.triggerAtTime % 3600000L);
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + 3 * 3600000L);

        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // Firing the alarm's PendingIntent reaches AlarmReceiver after an idle; playerId was
        // stored, so one notification is posted.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void startRecordWithoutClockArmsNothing() throws Exception {
        AppActivity activity = start(CONFIG).get();
        // Without clock, startRecord throws JSONException before any alarm is set.
        SystemApi.config.remove("clock");
        assertThrows(JSONException.class, SystemApi::startRecord);
        assertNull(shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }

    @Test
    public void messageReplacesTheNotificationOnChannelChId() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        SystemApi.Message("first", "one");
        // Both messages use notification id 1 on channel chId, so the second replaces the first;
        // tapping it opens AppActivity.
        SystemApi.Message("second", "two");
        List<Notification> all = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, all.size());
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("chId", notification.getChannelId());
        assertEquals("second", shadowOf(notification).getContentTitle());
        assertEquals("two", shadowOf(notification).getContentText());
        assertEquals(AppActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void removeSelfFromParentDetachesTheView() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View view = new View(activity);
        parent.addView(view);
        SystemApi.removeSelfFromParent(view);
        assertNull(view.getParent());
        // An already detached view and a null view are both ignored without throwing.
        SystemApi.removeSelfFromParent(view);
        SystemApi.removeSelfFromParent(null);
    }
}

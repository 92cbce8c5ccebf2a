/*
 * Holds the game's settings on the Android side and serves them to the ad wrappers, a repeating
 * alarm and notifications. init parses the JSON handed over by the game, copies the ad ids into
 * static fields, then queues each ad wrapper's init on the UI thread, where those fields are read;
 * it also reports the player and level to AppsFlyer. The parsed config stays in the static config
 * field, which getAdResetTime and startRecord read later, so init must run first. Message posts a
 * local notification, and removeSelfFromParent detaches a view.
 */
package org.cocos2dx.javascript;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemApi {
    public static final String TAG = "SystemApi";
    /**
     * Parsed copy of the init JSON; it stays null until init runs, which getAdResetTime tolerates
     * but startRecord does not.
     */
    public static JSONObject config;
    public static String CsjAd_appid;
    public static String CsjAd_video;
    public static String MintegralAd_appkey;
    public static String MintegralAd_appid;
    public static String MintegralAd_awardUnit;
    public static String MintegralAd_awardPlacement;
    public static String IronAd_appkey;
    public static String UnityAd_award;
    public static String UnityAd_appid;
    public static String GoogleAd_award;
    public static String GoogleAd_bannerTwo;
    public static String GoogleAd_banner;
    public static String GoogleAd_interstitial;
    /**
     * Every key is read with getString, so a missing "ad" entry or key throws JSONException,
     * leaving the fields read so far set and the ad SDKs not initialised.
     */
    public static void init(String params) throws JSONException {
        config = new JSONObject(params);
        JSONObject ad = config.getJSONObject("ad");
        GoogleAd_award = ad.getString("GoogleAd_award");
        GoogleAd_banner = ad.getString("GoogleAd_banner");
        GoogleAd_bannerTwo = ad.getString("GoogleAd_bannerTwo");
        GoogleAd_interstitial = ad.getString("GoogleAd_interstitial");
        UnityAd_appid =  ad.getString("UnityAd_appid");
        UnityAd_award =  ad.getString("UnityAd_award");
        IronAd_appkey = ad.getString("IronAd_appkey");
        CsjAd_appid = ad.getString("CsjAd_appid");
        CsjAd_video = ad.getString("CsjAd_video");
        MintegralAd_appkey = ad.getString("MintegralAd_appkey");
        MintegralAd_appid = ad.getString("MintegralAd_appid");
        MintegralAd_awardPlacement = ad.getString("MintegralAd_awardPlacement");
        MintegralAd_awardUnit = ad.getString("MintegralAd_awardUnit");
        // AppActivity.mainActive must already be set; the Runnable reads the static ids, which are
        // all assigned above before it is queued.
        AppActivity activity = AppActivity.mainActive;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GoogleAd.getInstance().init(activity);
                UnityAd.getInstance().init(activity);
                IronAd.getInstance().init(activity);
                CsjAd.getInstance().init(activity);
                MintegralAd.getInstance().init(activity);
            }
        });
        Log.d("MyTag", "init:");

        // playerId and level are required too; a missing key throws here after the ad init has
        // already been queued.
        String userid = SystemApi.config.getString("playerId");
        AppsFlyerLib.getInstance().setCustomerUserId(userid);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_level", SystemApi.config.getInt("level"));
        AppsFlyerLib.getInstance().trackEvent(AppActivity.mainActive, "af_level_achieved", eventValue);
    }

    /**
     * Returns milliseconds: the seconds stored under adReset[adName] times 1000, e.g.
     * {"adReset":{"x":30}} gives 30000 for "x". A null config, a missing adReset or a missing name
     * keeps the 20000 default because the JSONException is swallowed.
     */
    public static long getAdResetTime(String adName) {
        long time = 20 * 1000;//默认20秒
        try {
            if (config != null) {
                JSONObject adreset = config.getJSONObject("adReset");
                long adTime = adreset.getLong(adName);
                time = adTime * 1000;
            }
        }
        catch (JSONException e) {}
        return time;
    }

    private static Intent intentStart;
    private static PendingIntent mPendingIntentStart;
    /**
     * Schedules AlarmReceiver to be broadcast with action intent_alarm_tssj, repeating every
     * "wait" hours, and stores playerId in the userConfig preferences so it can be read without
     * this config.
     */
    public static void startRecord() throws JSONException {
        JSONObject clock = config.getJSONObject("clock");
        String playerId = config.getString("playerId");
        Log.d("MyTag", "playerId:"+playerId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && clock!=null && playerId!=null) {
            SharedPreferences preferences = AppActivity.mainActive.getApplicationContext().getSharedPreferences("userConfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("playerId", playerId);
            // commit writes synchronously, so the id is stored before the alarm can fire.
            editor.commit();

            // "wait" is in hours: it is added to HOUR_OF_DAY and to the interval.
            int waitHours = clock.getInt("wait");
            Context mContext = AppActivity.getContext();
            intentStart = new Intent(mContext, AlarmReceiver.class);
            intentStart.setAction("intent_alarm_tssj");
            // Request code 0 and the same action give the same PendingIntent on each call, which
            // lets the cancel below drop an alarm set by an earlier call.
            mPendingIntentStart = PendingIntent.getBroadcast(mContext, 0, intentStart, 0);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            long nowTime = System.currentTimeMillis();     //本地装置当前时间
            calendar.setTimeInMillis(System.currentTimeMillis());
            // 设置时区GMT+8
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            // Worked example: at 14:25 GMT+8 with wait 3 the time moves to 17:25 and then rounds
            // down to 17:00:00.000, which becomes the first trigger.
            calendar.add(Calendar.HOUR_OF_DAY, waitHours);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // 设置的开始时间，想象一下，已经错过时间，过了正常的计算周期，放在第二天去执行把
            if (nowTime > calendar.getTimeInMillis()) {
                calendar.add(Calendar.DATE, 1);
                Log.d("MyTag", "startRecord:明天");
            }
            AlarmManager mAlarmManager = ContextCompat.getSystemService(mContext, AlarmManager.class);
            Log.d("MyTag", "设定开始的时间为： " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));
            mAlarmManager.cancel(mPendingIntentStart);
            // The interval is wait converted to milliseconds, e.g. 3 hours gives 10,800,000.
            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), waitHours * 1000 * 60 * 60, mPendingIntentStart);
        }
    }
    /**
     * Shows a notification that opens AppActivity when tapped and is removed once tapped.
     */
    public static void Message(String title, String info){
        Log.d(TAG, "——————————————————————————————————————————————————");
        Context mContext = AppActivity.getContext();



        NotificationManager mNotificationManager = ContextCompat.getSystemService(mContext, NotificationManager.class);
        // Channels exist only from Android O; creating "chId" again on later calls updates the
        // existing channel rather than adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("chId", "聊天信息", NotificationManager.IMPORTANCE_MAX); //设置渠道ID,渠道名称和重要性
            // A pattern holding a single zero means no vibration.
            final long[] cPattern = { 0 };//不震动
            channel.setVibrationPattern(cPattern);

            mNotificationManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(mContext, AppActivity.class); //启动AppActivity
        PendingIntent pi = PendingIntent.getActivity(mContext,0, intent,0);
        // The fixed id 1 makes each new message replace the previous one instead of stacking.
        mNotificationManager.notify(1,new NotificationCompat.Builder(mContext,"chId")
                .setContentTitle(title) //标题
                .setContentText(info) //文本内容
                .setContentIntent(pi) //点击跳转意图
                .setAutoCancel(true) //点击时取消通知
                .build());
    }

    /**
     * Detaches the view from its parent so it can be added elsewhere; does nothing for a null view
     * or one with no parent.
     */
    public static void removeSelfFromParent(View view) {
        if(view != null){
            ViewGroup vp = (ViewGroup) view.getParent();//获得父容器
            if(vp != null && vp instanceof ViewGroup){
                vp.removeView(view);//移除当前
            }
        }
    }
}

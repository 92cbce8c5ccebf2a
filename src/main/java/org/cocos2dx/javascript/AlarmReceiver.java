package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Reached by the reminder alarm that SystemApi.startRecord arms (action intent_alarm_tssj); it
 * reminds the player whose id startRecord stored.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = context.getSharedPreferences("userConfig", Context.MODE_PRIVATE);
        if (preferences.getString("playerId", null) != null) {
            SystemApi.Message("游戏提醒", "休息好了吗？快回来继续游戏吧！");
        }
    }
}

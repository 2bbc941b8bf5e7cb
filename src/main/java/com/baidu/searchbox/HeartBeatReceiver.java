package com.baidu.searchbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Registered at application start for com.baidu.searchbox.action.HEART_BEAT: a heart beat
 * broadcast reaches the running app process, which is all it asks; the receiver only notes it.
 */
public class HeartBeatReceiver extends BroadcastReceiver {
    public final AppInitializer initializer;

    public HeartBeatReceiver(AppInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppInitializer.DEBUG) {
            Log.d("HeartBeatReceiver", "heart beat " + intent.getAction());
        }
    }
}

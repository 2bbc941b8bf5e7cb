/*
 * Broadcast receiver that shows the free-traffic tip with the application context on every
 * broadcast it gets. VideoTabUI registers it for connectivity changes in onFlingStart and
 * unregisters it in onFlingEnd.
 */
package com.baidu.searchbox.home.feed.video.minitab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.home.feed.video.helper.FreeTrafficTip;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public final VideoTabUI owner;

    public NetworkChangeReceiver(VideoTabUI tab) {
        owner = tab;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        FreeTrafficTip.showFreeTrafficTip(AppRuntime.getAppContext());
    }
}

/*
 * Runnable that pushes a private-mode change to the server and stores it locally only on success;
 * a result event is posted either way.
 */
package com.baidu.searchbox.database;

import android.content.Context;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.BasePreferenceActivity;
import com.baidu.searchbox.search.SearchManager;

public final class PrivateModeUpdateTask implements Runnable {
    public final boolean privateMode;
    public final Context context;

    public PrivateModeUpdateTask(boolean privateMode, Context context) {
        this.privateMode = privateMode;
        this.context = context;
    }

    @Override
    public void run() {
        // Seconds since the epoch. The same value is sent to the server and saved as
        // nohistory_time.
        long time = System.currentTimeMillis() / 1000;
        // The flag is raised only around the network call, and while it is up setPrivateMode skips
        // its write.
        PrivateModeControl.setSyncing(true);
        boolean succ = PrivateModeControl.syncHistoryWithRemote(privateMode, time, false);
        PrivateModeControl.setSyncing(false);
        if (succ) {
            BasePreferenceActivity.setBooleanSetting(context, "nohistory", privateMode);
            com.baidu.searchbox.util.PreferenceUtils2.setLong("nohistory_time", time);
            SearchManager.refreshHistoryState(false);
        }
        RxBus.post(new PrivateModeControl.PrivateModeResult(succ, privateMode));
    }
}

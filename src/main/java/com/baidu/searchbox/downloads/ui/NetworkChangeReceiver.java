/*
 * Receiver in DownloadActivity that clears the downloading adapter's cached speeds on each
 * CONNECTIVITY_ACTION broadcast, so speeds shown after a network change are measured afresh.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public final DownloadActivity downloadActivity;

    public NetworkChangeReceiver(DownloadActivity downloadActivity) {
        this.downloadActivity = downloadActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any connectivity change clears the cache, not only a loss of network.
        if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            if (DownloadActivity.DEBUG) {
                Log.v("DownloadActivity", "网络中断，清空缓存速度");
            }
            downloadActivity.downloadingAdapter.clearSpeedCache();
        }
    }
}

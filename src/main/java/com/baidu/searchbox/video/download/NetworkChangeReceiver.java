/*
 * Tracks connectivity for VDownloadDetailActivity: each connectivity broadcast checks whether an
 * active network exists and stores the result in the activity's flag, which DetailScrollListener
 * reads before paging.
 */
package com.baidu.searchbox.video.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.searchbox.R;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public final VDownloadDetailActivity activity;
    public NetworkChangeReceiver(VDownloadDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection: the user gets a toast through the application
        // context and the flag is cleared; any non-null network sets it.
        if(networkInfo == null) {             // 当前网络断开
            com.baidu.android.ext.widget.toast.ToastBuilder.makeText(VDownloadDetailActivity.getContext(activity).
                    getApplicationContext(), R.string.video_download_no_wifi_tip).show();
            VDownloadDetailActivity.setNetworkConnected(activity, false);
        } else {            // 当前网络连接
            VDownloadDetailActivity.setNetworkConnected(activity, true);
        }
    }
}

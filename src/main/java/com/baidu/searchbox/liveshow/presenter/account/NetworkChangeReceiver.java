/*
 * Connectivity broadcast receiver, owned by VideoPresenter, that re-runs the presenter's autoPlay
 * decision when the active network kind changes. It acts only on connectivity-change actions while
 * the room exists, the room's status is 0 and the video view is not in the Error state.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.liveshow.presenter.widget.LiveVideoView;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public final VideoPresenter presenter;

    public NetworkChangeReceiver(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE") && this.presenter.roomInfo != null && this.presenter.roomInfo.status == 0 && VideoPresenter.getVideoView(this.presenter).getVideoState() != LiveVideoView.VideoState.Error) {
            int activeNetworkType = this.presenter.currentNetworkType();
            // Comparing with the stored type filters out repeated broadcasts for the same network.
            // For example, with a stored 1 a broadcast still on wifi gives 1 and does nothing,
            // while a switch to mobile stores 2 and calls autoPlay, which then pauses and shows
            // the no-wifi prompt.
            if (activeNetworkType != VideoPresenter.getNetworkType(this.presenter)) {
                VideoPresenter.setNetworkType(this.presenter, activeNetworkType);
                this.presenter.autoPlay();
                // The connectivity and wifi checks here run only for the debug log and do not
                // affect behaviour.
                if (AppContextHolder.DEBUG) {
                    Log.d(VideoPresenter.TAG, "网络变化监听：isConnected=" + NetworkUtils.isNetworkConnected(VideoPresenter.getHostContext(this.presenter)) + " isWifi=" + NetworkUtils.isWifiNetworkConnected(VideoPresenter.getHostContext(this.presenter)));
                }
            }
        }
    }
}

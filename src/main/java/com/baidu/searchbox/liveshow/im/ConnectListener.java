/*
 * Reacts to IM connection status changes: status 0 posts a ReconnectTask to the UI thread, which
 * may make the manager release its chat; status 1 and other codes only log.
 */
package com.baidu.searchbox.liveshow.im;

import android.util.Log;

import com.baidu.android.imsdk.account.IConnectListener;
import com.baidu.searchbox.util.Utility;

public class ConnectListener implements IConnectListener {

    public final LiveIMManager manager;

    public ConnectListener(LiveIMManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int statusCode) {
        if (LiveIMManager.DEBUG) {
            Log.d("LiveIMManager", "IConnectListener onResult statusCode="
                    + statusCode);
        }

        if (0 == statusCode) {
            if (LiveIMManager.DEBUG) {
                Log.d("LiveIMManager", "IConnectListener net connect");
            }

            // Posted rather than run inline, so the manager's release happens on the UI thread;
            // ReconnectTask stops acting once refCount reaches 10.
            Utility.runOnUiThread(new ReconnectTask(this));
        } else if (1 == statusCode) {
            if (LiveIMManager.DEBUG) {
                Log.d("LiveIMManager", "IConnectListener net disconnect");
            }
        }
    }

}

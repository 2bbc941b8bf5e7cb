/*
 * Listens for DCS connection status changes and refreshes the mini bar's echo-show state only on
 * CONNECTED; every other status is ignored.
 */
package com.baidu.searchbox.echoshow;

import android.util.Log;

import com.baidu.duer.dcs.api.IConnectionStatusListener;
import com.baidu.searchbox.home.feed.minibar.MiniBarHelper;

public class ConnectionListener implements IConnectionStatusListener {
    public final DcsSdkManager owner;
    public ConnectionListener(DcsSdkManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConnectStatus(ConnectionStatus status) {
        if (status == ConnectionStatus.CONNECTED) {
            if (DcsSdkManager.DEBUG) {
                Log.d(DcsSdkManager.TAG, "ConnectionStatus.CONNECTED");
            }
            MiniBarHelper.updateEchoShowState();
        }
    }
}

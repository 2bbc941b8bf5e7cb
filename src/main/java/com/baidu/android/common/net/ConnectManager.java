package com.baidu.android.common.net;

import android.content.Context;

import com.baidu.searchbox.common.util.NetworkUtils;

/**
 * Whether the device has a network connection.
 */
public final class ConnectManager {
    private ConnectManager() {
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }
}

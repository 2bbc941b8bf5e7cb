/*
 * Answers static questions about the device's active network. Each reads it through activeNetwork,
 * which yields null when the connectivity service is missing or no network is active.
 */
package com.baidu.searchbox.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** What the device's active network is. */
public class ConnectManager {
    protected final Context mContext;

    public ConnectManager(Context context) {
        mContext = context;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A wifi network that is not yet connected counts as false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The type of the active network ("WIFI", "MOBILE", ...), or "no" when there is none. */
    public static String getNetworkInfo(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A disconnected active network also reports "no", as the null case does.
        return info == null || !info.isConnected() ? "no" : info.getTypeName();
    }
}

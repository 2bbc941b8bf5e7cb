/*
 * Reports whether the device has any usable network. It checks Wi-Fi first, then mobile, then
 * whatever network is active, and returns true on the first match.
 */
package com.baidu.cyberplayer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static final String TAG = NetworkUtils.class.getSimpleName();

    /**
     * Check if there is any connectivity
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context, or a missing connectivity service, gives false instead of an exception.
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            // check wifi
            NetworkInfo networkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && networkInfo.isConnected()) {
                    return true;
            } else {
                // check mobile
                networkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo != null && networkInfo.isConnected()) {
                    return true;
                } else {
                    // check other network
                    networkInfo = connectivity.getActiveNetworkInfo();
                    // Only this fallback accepts a network that is still connecting; Wi-Fi and
                    // mobile must be fully connected. Example: an Ethernet-only device fails both
                    // typed checks and passes here.
                    if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}

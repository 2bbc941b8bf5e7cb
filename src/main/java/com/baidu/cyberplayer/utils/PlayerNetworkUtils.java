/*
 * Static connectivity checks for the player. isNetworkConnected queries ConnectivityManager
 * directly, and isNetworkReady delegates to NetworkUtils.isNetworkAvailable. Both methods first
 * offer the call to the $ic hook and return the hook's result whenever it gives one.
 */
package com.baidu.cyberplayer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PlayerNetworkUtils {
    /**
     * When set, each method passes its arguments to this hook first, and a non-null result
     * replaces the method body.
     */
    public static Interceptable $ic = null;
    public static final String LOG_TAG = PlayerNetworkUtils.class.getSimpleName();

    public static boolean isNetworkConnected(Context context) {
        InterceptResult invokeL;
        NetworkInfo info;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(16766, null, context)) == null) {
            boolean connected = false;
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // A connecting network counts as active. If there is no active network, the result
                // stays false whatever the mobile state is. If the active network is up but the
                // mobile network is not connected or connecting, the result is also false.
                if (connectivityManager != null && (info = connectivityManager.getActiveNetworkInfo()) != null && info.isConnectedOrConnecting()) {
                    connected = true;
                    // Network type 0 is the mobile network
                    NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(0);
                    if (mobileNetworkInfo == null || !mobileNetworkInfo.isConnectedOrConnecting()) {
                        connected = false;
                    }
                }
                return connected;
            }
            return false;
        }
        return invokeL.booleanValue;
    }

    public static boolean isNetworkReady(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(16767, null, context)) == null) {
            return NetworkUtils.isNetworkAvailable(context);
        }
        return invokeL.booleanValue;
    }
}

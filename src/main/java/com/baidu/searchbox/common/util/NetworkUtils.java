/*
 * Reports whether the device is online and over which kind of link, all from the active
 * NetworkInfo that ConnectivityManager gives. Each public check calls getActiveNetworkInfo again,
 * so nothing is cached and every answer reflects the moment of the call. A null context falls back
 * to AppRuntime's app context. When there is no context, or the lookup fails, each boolean check
 * answers false and getNetworkType answers "no".
 */
package com.baidu.searchbox.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * The state of the device's network connection.
 */
public final class NetworkUtils {
    public static final String NETWORK_TYPE_WIFI = "wifi";
    public static final String NETWORK_TYPE_2G = "2g";
    public static final String NETWORK_TYPE_3G = "3g";
    public static final String NETWORK_TYPE_4G = "4g";
    public static final String NETWORK_TYPE_NONE = "no";
    /**
     * Returned both for connections that are neither wifi nor mobile and for mobile subtypes the
     * switch does not list.
     */
    public static final String NETWORK_TYPE_UNKNOWN = "unknow";

    private NetworkUtils() {
    }

    /**
     * A null context is replaced by AppRuntime's app context; only if that is also null does the
     * method give up with null.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            context = AppRuntime.getAppContext();
        }
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Requires isConnected, so a network that is still connecting or is blocked counts as not
        // connected.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkEnabled() {
        // Passing null makes getActiveNetworkInfo use AppRuntime's app context.
        return isNetworkConnected(null);
    }

    public static boolean isWifiNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected() {
        return isWifiNetworkConnected(null);
    }

    public static boolean isMobileNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * "wifi", "2g", "3g" or "4g" for the active connection, "no" without one, "unknow" for any
     * other kind.
     */
    public static String getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo(null);
        // The connection is checked before the type, so a wifi network that is present but not
        // connected yields "no", not "wifi".
        if (info == null || !info.isConnected()) {
            return NETWORK_TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_TYPE_WIFI;
        }
        // Any other transport type, for example ethernet, ends here as "unknow" without looking at
        // a subtype.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_TYPE_UNKNOWN;
        }
        // Only mobile connections reach this switch. For example NETWORK_TYPE_HSPA gives "3g" and
        // NETWORK_TYPE_LTE gives "4g". Any subtype that is not listed, such as NETWORK_TYPE_NR,
        // falls to the default and gives "unknow".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_TYPE_4G;
            default:
                return NETWORK_TYPE_UNKNOWN;
        }
    }

    /**
     * Same answer as isWifiNetworkConnected for the given context, which may be null.
     */
    public static boolean isWifiConnected(Context context) {
        return isWifiNetworkConnected(context);
    }

    /** The network type as getNetworkType names it. */
    public static String getNetType() {
        return getNetworkType();
    }
}

package com.baidu.browser.sailor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.baidu.browser.sailor.BdSailor;

import java.util.Locale;

/**
 * Network state of the device as the sailor monitor reports it.
 */
public final class NetworkUtils {

    /** The value reported when there is no network or no sub type. */
    private static final String NONE = "none";

    private NetworkUtils() {
    }

    private static NetworkInfo getActiveNetwork() {
        Context context = BdSailor.getInstance().getAppContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * Statistics are uploaded only while a network is connected.
     */
    public static boolean isUploadAllowed() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    /**
     * The active network's type name in lower case ("wifi", "mobile"), or "none".
     */
    public static String getNetworkType() {
        NetworkInfo info = getActiveNetwork();
        if (info == null || TextUtils.isEmpty(info.getTypeName())) {
            return NONE;
        }
        return info.getTypeName().toLowerCase(Locale.US);
    }

    /**
     * The active network's sub type name in lower case ("lte", "hspa"), or "none".
     */
    public static String getNetworkSubtype() {
        NetworkInfo info = getActiveNetwork();
        if (info == null || TextUtils.isEmpty(info.getSubtypeName())) {
            return NONE;
        }
        return info.getSubtypeName().toLowerCase(Locale.US);
    }
}

/*
 * Answers connectivity questions from the active network that Android's ConnectivityManager
 * reports, and keeps a current and previous status pair. The static netStatus and
 * previousNetStatus fields change only through setNetStatus; the query methods read the system
 * again on each call and never write those fields. Each query gets its Context either from the
 * caller or from ActivityTracker (the current activity or the app context). SIM presence comes
 * from SimCardManager.
 */
package com.baidu.searchbox.video.videoplayer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.searchbox.video.videoplayer.vplayer.ActivityTracker;

/**
 * 网络工具类
 */
public class BdNetUtils {
    // 网络状态
    public enum NetStatus {
        NET_DOWN, NET_WIFI, NET_MOBILE
    }

    // 上一个网络状态
    public static NetStatus previousNetStatus = NetStatus.NET_DOWN;

    // 当前网络状态
    public static NetStatus netStatus = NetStatus.NET_DOWN;

    /**
     * Records a new status and shifts the old one into previousNetStatus only on a real change.
     * For example, DOWN then WIFI gives previous DOWN and current WIFI, and a second WIFI call
     * leaves both as they are.
     */
    public static void setNetStatus(NetStatus status) {

        if (netStatus != status) {
            previousNetStatus = netStatus;
            netStatus = status;
        }
    }

    /**
     * Classifies the active network afresh without touching the static fields; a null context
     * yields NET_DOWN.
     */
    public static NetStatus getNetStatus(Context context) {

        NetStatus status = NetStatus.NET_DOWN;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo == null) {
                status = NetStatus.NET_DOWN;
            } else if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                status = NetStatus.NET_WIFI;
            } else {
                status = NetStatus.NET_MOBILE;
            }
        }

        return status;
    }

    /**
     * Treats any non-null active NetworkInfo as connected; a null context gives false.
     */
    public static boolean isNetworkConnected(Context context) {

        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the tracked current activity rather than a passed context, so with no current activity
     * the answer is false.
     */
    public static boolean isNetworkDisconnected() {
        Context context = ActivityTracker.getInstance().getCurrentActivity();
        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否使用移动网络
     *
     * @return true移动网络在用
     */
    public static boolean isMobileNetwork() {
        // Decides by the lower-cased type name, so any active network not named "wifi" counts as
        // mobile, and no active network gives false.
        Context context = ActivityTracker.getInstance().getAppContext();
        if (context == null) {
            return true;
        } else {
            ConnectivityManager connManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = connManager.getActiveNetworkInfo();

            if (info == null) {
                return false;
            } else if (!"wifi".equals(info.getTypeName().toLowerCase())) {
                return true;
            } else {
                return false;
            }

        }
    }

    /**
     * 是否有 SIM 卡，或者是否使用 wifi
     *
     * @return 是否有 SIM 卡，或者是否使用 wifi
     */
    public static boolean hasSimCardOrWifi() {
        // Short-circuits, so isWifi is consulted only when hasSimCard reports no usable operator.
        return hasSimCard() || isWifi();
    }

    public static boolean hasSimCard() {
        SimCardManager simCardManager = SimCardManager.getInstance();
        // Asks SimCardManager whether the operator of the current SIM is available.
        return simCardManager.isOperatorAvailable(simCardManager.getCurrentSimInfo());
    }

    /**
     * 获取当前网络状态，是否是wifi
     *
     * @return 是否是wifi
     */
    public static boolean isWifi() {
        Context context = ActivityTracker.getInstance().getAppContext();
        if (context == null) {
            return true;
        } else {
            ConnectivityManager connManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = connManager.getActiveNetworkInfo();

            if (info == null) {
                return false;
            } else {
                // Matches on the type name, as isMobileNetwork does, so the two methods give
                // opposite answers whenever an active network exists.
                if ("wifi".equals(info.getTypeName().toLowerCase())) {
                    return true;
                } else {
                    return false;
                }
            }

        }
    }

}

/*
 * Stand-in for the push service SDK (not served). The push server is not reachable here: nothing
 * is bound (bind type 0), startWork and the vendor proxies connect to nothing, and a switch sync
 * reports failure to its callback.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    /** Result code of a sync that could not reach the push server. */
    public static final int SYNC_FAILED = -1;

    public interface SyncCallback {
        void onSyncResult(int status);
    }

    public static int getBindType(Context context) {
        return 0;
    }

    public static void startWork(Context context, int loginType, String apiKey) {
    }

    /** Unbinds from the push service; nothing is bound here, so there is nothing to stop. */
    public static void stopWork(Context context) {
    }

    public static void syncPushEnabled(Context context, String apiKey, boolean enabled, int source,
            SyncCallback callback) {
        if (callback != null) {
            callback.onSyncResult(SYNC_FAILED);
        }
    }

    public static void insertPassThroughMessageClick(Context context, String msgId, String appId) {
    }

    public static void enableXiaomiProxy(Context context, boolean enable, String appId, String appKey) {
    }

    public static void enableHuaweiProxy(Context context, boolean enable) {
    }

    public static void enableMeizuProxy(Context context, boolean enable, String appId, String appKey) {
    }

    public static void enableOppoProxy(Context context, boolean enable, String appKey, String appSecret) {
    }
}

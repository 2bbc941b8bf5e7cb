/*
 * Sends a string payload as an in-process broadcast through LocalBroadcastManager and reports
 * whether it was sent.
 */
package com.baidu.searchbox.datachannel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

public class LocalBroadcastSender {
    public static boolean sendLocalBroadcast(Context context, String action, String data) {
        // A null context or a null or empty action returns false and sends nothing, but a null
        // data is still sent.
        if (context == null || TextUtils.isEmpty(action)) {
            return false;
        }
        if (DataChannelConfig.DEBUG) {
            Log.d("dataChannelTag", "Sender sendBroadcast ## action:" + action + " data:" + data);
        }
        Intent intent = new Intent(action);
        // Receivers read the payload under the "data" extra key.
        intent.putExtra("data", data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }
}

package com.baidu.searchbox.intentdata;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.util.Utility;

import org.json.JSONObject;

/**
 * Runs a client command (the JSON that Utility.parseCommand reads) together with the intent it was
 * parsed to.
 */
public class CommandDispatcher {
    /** Whether the command names something this app can start. */
    public static boolean canDispatch(Context context, JSONObject command) {
        return Utility.parseCommand(context, command) != null;
    }

    /**
     * Whether the command opens a web page, whose load is timed from the click: the caller then
     * hands the click's time on with the intent.
     */
    public static boolean needsTimeInfo(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri data = intent.getData();
        String scheme = data == null ? null : data.getScheme();
        return TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https");
    }

    /**
     * Starts the holder's intent; a holder without one has its command parsed. True when a screen
     * was started.
     */
    public static boolean dispatch(Context context, JsonIntentHolder holder) {
        if (context == null || holder == null) {
            return false;
        }
        Intent intent = holder.mIntent;
        if (intent == null) {
            intent = Utility.parseCommand(context, holder.jsonData);
        }
        return intent != null && Utility.startActivitySafely(context, intent);
    }
}

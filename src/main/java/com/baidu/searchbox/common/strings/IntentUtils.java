package com.baidu.searchbox.common.strings;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.util.PreferenceUtils2;

/**
 * Intent checks for the screens that other apps may start, and the server's list of the
 * screens that they may start.
 */
public final class IntentUtils {
    private static final String KEY_ACTIVITY_WHITE_LIST = "activity_white_list";

    private IntentUtils() {
    }

    /** True when the intent is there and its extras can be read. */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return intent != null && !ActivityGuard.isInvalidIntent(intent);
    }

    /** Keeps the server's list (JSON) of the screens that other apps may start. */
    public static void saveActivityWhiteList(Context context, String whiteList) {
        PreferenceUtils2.setString(KEY_ACTIVITY_WHITE_LIST, whiteList);
    }
}

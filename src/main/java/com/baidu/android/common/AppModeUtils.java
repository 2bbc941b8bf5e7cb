package com.baidu.android.common;

import android.content.Context;

/**
 * Limited mode: the app runs without the network until the user confirms the data-usage dialog.
 */
public final class AppModeUtils {
    private AppModeUtils() {
    }

    public static boolean isLimitedMode(Context context) {
        return NetCommonUtils.shouldShowDialog(context);
    }
}

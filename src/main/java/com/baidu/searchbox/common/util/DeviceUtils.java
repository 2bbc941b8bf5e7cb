package com.baidu.searchbox.common.util;

import android.content.Context;

/**
 * The display's width, as DisplayUtils gives it.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static int getDisplayWidth(Context context) {
        return DisplayUtils.getDisplayWidth(context);
    }
}

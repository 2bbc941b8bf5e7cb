/*
 * Forwards screen size and dip/px conversions to DisplayUtils, which falls back to the app
 * context, then system metrics, when the context is null.
 */
package com.baidu.searchbox.common.util;

import android.content.Context;

/**
 * Screen size and dip/px conversions, as DisplayUtils gives them.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * Rounds to the nearest px: 10dip at density 2.75 gives 28px.
     */
    public static int dip2px(Context context, float dip) {
        return DisplayUtils.dip2px(context, dip);
    }

    public static int px2dip(Context context, float px) {
        return DisplayUtils.px2dip(context, px);
    }

    public static int getDisplayWidth(Context context) {
        return DisplayUtils.getDisplayWidth(context);
    }

    public static int getDisplayHeight(Context context) {
        return DisplayUtils.getDisplayHeight(context);
    }
}

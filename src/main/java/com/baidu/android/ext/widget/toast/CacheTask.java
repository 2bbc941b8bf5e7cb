package com.baidu.android.ext.widget.toast;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Device checks for the toast styles: Meizu (Flyme) shows only system toasts, Oppo needs a raised
 * window type for a clickable toast window.
 */
public final class CacheTask {
    private CacheTask() {
    }

    /** True on a Meizu device, where a custom toast window is not shown. */
    public static boolean isMeizuX(Context context) {
        return contains(Build.MANUFACTURER, "meizu") || contains(Build.DISPLAY, "flyme");
    }

    public static boolean isOppo() {
        return contains(Build.MANUFACTURER, "oppo");
    }

    private static boolean contains(String value, String part) {
        return !TextUtils.isEmpty(value) && value.toLowerCase().contains(part);
    }
}

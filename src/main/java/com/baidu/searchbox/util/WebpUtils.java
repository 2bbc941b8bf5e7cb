package com.baidu.searchbox.util;

import android.os.Build;

/**
 * Whether the system decodes WebP images with transparency (Android 4.2.1 on).
 */
public final class WebpUtils {
    private WebpUtils() {
    }

    public static boolean isWebpSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}

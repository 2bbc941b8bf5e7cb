package com.baidu.searchbox.common.util;

import android.os.Build;

/**
 * The system's ROM version: MIUI's version name on Xiaomi's system, else the build's display id.
 */
public final class RomUtils {
    private RomUtils() {
    }

    public static String getVersion() {
        if (SystemPropertyUtils.isMiui()) {
            return SystemPropertyUtils.getVersion();
        }
        return Build.DISPLAY;
    }
}

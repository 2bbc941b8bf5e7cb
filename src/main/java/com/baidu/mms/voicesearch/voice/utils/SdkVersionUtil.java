/*
 * True on API level 8 (FROYO) or later, otherwise false.
 */
package com.baidu.mms.voicesearch.voice.utils;

import android.os.Build;

public final class SdkVersionUtil {

    public static boolean isSdkSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

}

/*
 * Static checks of the running Android API level.
 */
package com.baidu.searchbox.share.util2;

import android.os.Build;

public final class SdkVersions {
    public static boolean hasHoneycomb() {
        // HONEYCOMB is API level 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return true;
        }
        return false;
    }

    public static boolean hasFroyo() {
        // 8 is the API level of FROYO.
        if (Build.VERSION.SDK_INT >= 8) {
            return true;
        }
        return false;
    }
}

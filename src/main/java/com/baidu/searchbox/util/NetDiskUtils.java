package com.baidu.searchbox.util;

import android.content.Context;

/**
 * Whether files can be saved to the cloud disk: its app is installed.
 */
public final class NetDiskUtils {
    private NetDiskUtils() {
    }

    public static boolean isSaveToNetEnabled(Context context) {
        return CloudDiskUtils.isInstalled(context);
    }
}

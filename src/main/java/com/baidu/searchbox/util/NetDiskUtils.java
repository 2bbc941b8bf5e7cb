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

    /**
     * Asks the user to confirm saving to the cloud disk; the callback is told the answer.
     */
    public static void saveToNetDisk(Context context, CloudSaveUtils.Callback callback) {
        CloudSaveUtils.showSaveToYunDialog(context, confirmed -> callback.onResult(confirmed));
    }
}

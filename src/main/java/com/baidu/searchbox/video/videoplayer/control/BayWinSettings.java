package com.baidu.searchbox.video.videoplayer.control;

import android.os.Build;

/**
 * Rules of the floating (bay) window.
 */
public class BayWinSettings {
    /** From Android 6 a floating window needs the user's draw-over-apps permission. */
    public static boolean isPermissionRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}

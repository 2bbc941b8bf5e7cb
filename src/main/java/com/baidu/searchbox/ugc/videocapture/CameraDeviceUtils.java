/*
 * Static device checks, plus a factory that always returns a new DefaultCameraController as the
 * VideoRecorder.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.os.Build;
import android.text.TextUtils;

public class CameraDeviceUtils {
    public static VideoRecorder createRecorder() {
        return new DefaultCameraController();
    }

    public static boolean isSupportedModel() {
        // False only for the one model string listed here.
        return !TextUtils.equals(Build.MODEL, "N5207");
    }

    public static boolean isSmartisan() {
        return TextUtils.equals("smartisan", Build.MANUFACTURER);
    }
}

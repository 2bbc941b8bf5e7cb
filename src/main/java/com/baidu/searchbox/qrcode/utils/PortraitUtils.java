package com.baidu.searchbox.qrcode.utils;

import com.baidu.android.common.util.APIUtils;

/**
 * Whether the camera preview can be shown in portrait: the camera's display orientation can be
 * rotated from Froyo on, so the scanner then runs in portrait and turns its frame coordinates.
 */
public final class PortraitUtils {

    private PortraitUtils() {
    }

    public static boolean supportCameraPortrait() {
        return APIUtils.hasFroyo();
    }
}

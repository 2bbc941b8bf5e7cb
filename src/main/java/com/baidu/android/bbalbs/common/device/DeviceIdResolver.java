package com.baidu.android.bbalbs.common.device;

import android.content.Context;

import com.baidu.android.common.util.CommonParam;

/**
 * Resolves the device's identifier: its client id (CUID).
 */
public final class DeviceIdResolver {
    private DeviceIdResolver() {
    }

    public static String resolve(Context context) {
        return CommonParam.getCUID(context);
    }
}

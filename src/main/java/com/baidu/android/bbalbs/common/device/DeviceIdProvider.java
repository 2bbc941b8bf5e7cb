/*
 * Returns the device identifier by handing the context straight to DeviceIdResolver and passing
 * its result back unchanged.
 */
package com.baidu.android.bbalbs.common.device;

import android.content.Context;

public class DeviceIdProvider {
    public static final String TAG = DeviceIdProvider.class.getSimpleName();

    /**
     * 获取设备唯一标识
     *
     * @param appContext 上下文
     * @return 设备唯一标识
     */
    public static String getDeviceId(Context appContext) {
        String deviceId = DeviceIdResolver.resolve(appContext);
        return deviceId;
    }
}

/*
 * Resolves the device id from an app-supplied value or else Android's ANDROID_ID, and closes
 * streams while swallowing IOException.
 */
package com.baidu.duer.dcs.util.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;

/**
 * SDK 的通用方法: 设备唯一标识, 安静地关闭流
 */
public class CommonUtil {
    /**
     * Volatile, so a value set on one thread is seen by getDeviceUniqueID on another.
     */
    private static volatile String deviceId;

    /**
     * 接入方指定的 deviceId, 优先于系统的 ANDROID_ID
     */
    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static String getDeviceUniqueID() {
        // An id set as null or empty counts as unset, so the system id is used instead.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        Context context = SystemServiceManager.getAppContext();
        String androidId = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Without an app context or an ANDROID_ID the result is an empty string, never null.
        return androidId == null ? "" : androidId;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException is swallowed here; a runtime exception from close still
                // propagates.
                closeable.close();
            } catch (IOException e) {
                // 关闭失败时忽略
            }
        }
    }
}

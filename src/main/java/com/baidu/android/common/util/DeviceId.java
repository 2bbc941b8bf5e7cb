package com.baidu.android.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * The device's ids: its client id (CUID) and its IMEI where the phone state may be read.
 */
public final class DeviceId {
    private DeviceId() {
    }

    public static String getCUID(Context context) {
        return CommonParam.getCUID(context);
    }

    /** The IMEI, or "" without the phone state permission or a phone. */
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        if (context == null || context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE")
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }
}

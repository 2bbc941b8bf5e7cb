/* Stand-in for the IM SDK's (not served) device helpers: no IM session, so no trigger id (-1); the device id is the CUID. */
package com.baidu.android.imsdk.utils;

import android.content.Context;

import com.baidu.android.common.util.CommonParam;

public class Utility {
    public static long getTriggerId(Context context) {
        return -1L;
    }

    public static String getIMDeviceId(Context context) {
        return CommonParam.getCUID(context);
    }
}

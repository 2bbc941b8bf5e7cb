package com.baidu.android.common.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.searchbox.common.util.HashUtils;

/**
 * The device's client id (CUID): the upper-case MD5 of its Android id, made once per process.
 */
public class CommonParam {
    private static String sCuid;

    protected CommonParam() {
    }

    public static synchronized String getCUID(Context context) {
        if (sCuid == null) {
            String androidId = context == null ? null
                    : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                androidId = "0";
            }
            sCuid = HashUtils.toMd5(("com.baidu" + androidId).getBytes(), true) + "|0";
        }
        return sCuid;
    }
}

// Stand-in for the speech engine's identity defaults: the device id (Android id) and the app (package name) a request is made for.
package com.baidu.speech.utils;

import android.content.Context;
import android.provider.Settings;

public class Policy {

    public static String uid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String app(Context context) {
        return context.getPackageName();
    }
}

/*
 * Static helpers for the app-switch feature: an APK path under external storage, the process name
 * that AppSwitchAdapter uses as its preferences file name, packing a dotted version into a long,
 * resolving the activities for an intent, and a Wi-Fi check that shows a toast when no network is
 * available.
 */
package com.baidu.browser.sailor.feature.appswitch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import com.baidu.browser.sailor.util.HostResourceUtils;

import java.util.List;

public final class AppSwitchUtils {

    /**
     * Computed once at class load from the external storage directory.
     */
    public static final String baseDir =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/baidu/appswitch/";

    public static String apkPath =  baseDir + "BaiduBrowser.apk";
    public static String processName = "com.baidu.android.appswitchsdk:web";

    // 将 a.b.c.d 形式的版本号按字节拼成一个 long
    public static long parseVersionCode(String versionCode) {
        long[] temp = new long[4];
        String[] str = versionCode.split("\\.", 4);
        temp[0] = Long.parseLong(str[0]);
        temp[1] = Long.parseLong(str[1]);
        temp[2] = Long.parseLong(str[2]);
        temp[3] = Long.parseLong(str[3]);
        long value = (temp[0] << (8 * 3)) | (temp[1] << (8 * 2)) | (temp[2] << (8))
                | temp[3];
        return value;
    }

    public static List<ResolveInfo> queryActivities(Context context, Intent intent) {
        final PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, the ones
        // startActivity could pick.
        int flags = PackageManager.MATCH_DEFAULT_ONLY;
        return pm.queryIntentActivities(intent, flags);
    }

    public static boolean isOnWifi(Context ct) {
        ConnectivityManager mConnectivity = (ConnectivityManager) ct
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();
        // A null or unavailable network counts as offline and triggers a toast; a connected
        // non-Wi-Fi network returns false without one.
        if (info == null || !info.isAvailable()) {
            int resId = HostResourceUtils.getStringResId(ct,
                    "sailor_appswitch_no_network");
            Toast.makeText(ct, ct.getResources().getString(resId),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }
}

/*
 * Builds underscore-joined identification strings from build and display properties. getDeviceInfo
 * joins model, OS release, SDK level and manufacturer. For example, model "AB_1", release "9", SDK
 * 28 and maker "X" give "AB-1_9_28_X". buildScreenKey joins pixel width, pixel height, densityDpi,
 * "android", the given signature, channel and version name, and the package name.
 */
package com.baidu.searchbox.share.util2;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.baidu.android.common.util.CommonParam;

public class DeviceParams extends CommonParam {
    public static String getDeviceInfo() {
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;
        int sdk = Build.VERSION.SDK_INT;
        String producer = Build.MANUFACTURER;
        StringBuilder sb = new StringBuilder();
        // Underscores inside model and manufacturer become hyphens so they cannot be confused with
        // the separators; release is appended unchanged.
        sb.append(model.replace("_", "-")).append("_").append(version).append("_").append(sdk).append("_").append(producer.replace("_", "-"));
        return sb.toString();
    }

    public static String buildScreenKey(Context context, String SpSignature, String channelId, String versionName) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int dpi = dm.densityDpi;
        String os = "android";
        String packageName = context.getPackageName();
        StringBuilder sb = new StringBuilder();
        // The caller-supplied values are appended as they are, so an underscore inside them makes
        // the fields ambiguous to split.
        sb.append(width).append("_").append(height).append("_").append(dpi).append("_").append(os).append("_").append(SpSignature).append("_").append(channelId).append("_").append(versionName).append("_").append(packageName);
        return sb.toString();
    }
}

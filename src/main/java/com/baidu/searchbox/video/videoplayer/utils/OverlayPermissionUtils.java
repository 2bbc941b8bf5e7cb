/*
 * Checks whether the app may draw over other apps by querying AppOpsManager through reflection;
 * hasOverlayPermission treats devices below API 19 as permitted and otherwise delegates to
 * checkAppOpPermission.
 */
package com.baidu.searchbox.video.videoplayer.utils;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public class OverlayPermissionUtils {
    @TargetApi(19)
    public static boolean hasOverlayPermission(Context context) {
        // 24 is the app op for drawing over other apps
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
        checkAppOpPermission(context, 24) : true;
    }

    @TargetApi(19)
    public static boolean checkAppOpPermission(Context context, int i) {
        boolean z = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
            try {
                Class<?> cls = AppOpsManager.class;
                // The hidden checkOp(op, uid, packageName) is looked up by reflection; any failure
                // lands in the catch and leaves the result false.
                Method declaredMethod = cls.getDeclaredMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                // Mode 0 is AppOpsManager.MODE_ALLOWED.
                if (((Integer) declaredMethod.invoke(appOpsManager, new Object[]{Integer.valueOf(i), Integer.valueOf(Binder.getCallingUid()), context.getPackageName()})).intValue() == 0) {
                    z = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Returns false here; hasOverlayPermission never reaches this branch.
            Log.e("BdVideoRom", "Below API 19 cannot invoke!");
        }
        return z;
    }
}

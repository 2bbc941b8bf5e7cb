/*
 * Runnable used below API 23 to answer a permission request without any dialog: it checks each
 * requested permission against the package manager and reports all results in one callback. The
 * result array lines up index by index with the permissions array.
 */
package com.baidu.permission.request;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.baidu.titan.runtime.Interceptable;

public class PermissionCheckTask implements Runnable {
    public static Interceptable $ic;
    public final Activity activity;
    public final String[] permissions;
    public final PermissionRequestCompat.PermissionResultListener resultListener;
    public final int requestCode;

    public PermissionCheckTask(String[] strArr, Activity activity2, PermissionRequestCompat.PermissionResultListener permissionResultListener, int i) {
        this.permissions = strArr;
        this.activity = activity2;
        this.resultListener = permissionResultListener;
        this.requestCode = i;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16936, this) == null) {
            // Same length as permissions; an empty permissions array gives an empty result, and
            // the listener is still called.
            int[] iArr = new int[this.permissions.length];
            PackageManager packageManager = this.activity.getPackageManager();
            String packageName = this.activity.getPackageName();
            int length = this.permissions.length;
            for (int i = 0; i < length; i++) {
                iArr[i] = packageManager.checkPermission(this.permissions[i], packageName);
            }
            // Reports with the original request code so the listener can match the answer to its
            // request.
            this.resultListener.onRequestPermissionsResult(this.requestCode, this.permissions, iArr);
        }
    }
}

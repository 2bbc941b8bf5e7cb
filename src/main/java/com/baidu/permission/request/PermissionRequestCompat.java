/*
 * Picks a permission-request path by platform level. At API 23 and above it opens the system
 * request through MarshmallowPermissionRequest, and the answer arrives through the activity's own
 * system callback. Below that it answers from the package manager's grants by posting a
 * PermissionCheckTask to the main thread, which calls a PermissionResultListener.
 */
package com.baidu.permission.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.permission.PermissionCompat;
import com.baidu.permission.check.PermissionChecker;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PermissionRequestCompat extends PermissionChecker {
    public static Interceptable $ic;

    /**
     * Below API 23 the listener is never called synchronously: the check runs later on the main
     * looper, and nothing happens at all if the activity is finishing or the listener is null.
     */
    public static void requestPermissionsLegacy(Activity activity, String[] strArr, int i, PermissionResultListener permissionResultListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16931, null, new Object[]{activity, strArr, Integer.valueOf(i), permissionResultListener}) == null) {
            if (PermissionCompat.isRuntimePermissionSupported()) {
                MarshmallowPermissionRequest.requestPermissions(activity, strArr, i);
            } else if (!activity.isFinishing() && permissionResultListener != null) {
                new Handler(Looper.getMainLooper()).post(new PermissionCheckTask(strArr, activity, permissionResultListener, i));
            }
        }
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String str) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(16934, null, activity, str)) != null) {
            return invokeLL.booleanValue;
        }
        // Below API 23 there is no rationale to show, so the answer is always false.
        if (PermissionCompat.isRuntimePermissionSupported()) {
            return MarshmallowPermissionRequest.shouldShowRequestPermissionRationale(activity, str);
        }
        return false;
    }

    public static void requestPermissions(Activity activity, String[] strArr, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16933, null, new Object[]{activity, strArr, Integer.valueOf(i)}) == null) {
            if (PermissionCompat.isRuntimePermissionSupported()) {
                MarshmallowPermissionRequest.requestPermissions(activity, strArr, i);
            } else if (activity instanceof PermissionResultListener) {
                requestPermissionsLegacy(activity, strArr, i, (PermissionResultListener) activity);
            }
        }
    }

    /**
     * Same shape as the system callback: request code, permissions, and one grant result per
     * permission.
     */
    public interface PermissionResultListener {
        void onRequestPermissionsResult(int i, String[] strArr, int[] iArr);
    }
}

/*
 * Thin wrappers over the API 23 Activity permission calls; callers must check the platform level
 * first, as PermissionRequestCompat does.
 */
package com.baidu.permission.request;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

@SuppressLint({"NewApi"})
@TargetApi(23)
public class MarshmallowPermissionRequest {
    public static Interceptable $ic;

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String str) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeLL = interceptable.invokeLL(16939, null, activity, str)) == null) ? activity.shouldShowRequestPermissionRationale(str) : invokeLL.booleanValue;
    }

    public static void requestPermissions(Activity activity, String[] strArr, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16938, null, new Object[]{activity, strArr, Integer.valueOf(i)}) == null) {
            // An activity that implements RequestCodeValidator sees the request code before the
            // system request is made.
            if (activity instanceof RequestCodeValidator) {
                ((RequestCodeValidator) activity).validateRequestPermissionsRequestCode(i);
            }
            activity.requestPermissions(strArr, i);
        }
    }

    // Optional hook for activities that want to check each request code before requestPermissions
    // hands it to the system.
    public interface RequestCodeValidator {
        void validateRequestPermissionsRequestCode(int i);
    }
}

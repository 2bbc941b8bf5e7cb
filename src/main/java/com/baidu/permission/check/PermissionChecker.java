/*
 * Checks whether the calling process, identified by its own pid and uid, holds a named permission;
 * hasPermission turns the raw Context result into a boolean.
 */
package com.baidu.permission.check;

import android.content.Context;
import android.os.Process;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PermissionChecker {
    public static Interceptable $ic;

    public static boolean hasPermission(Context context, String str) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(16941, null, context, str)) != null) {
            return invokeLL.booleanValue;
        }
        // 0 is PackageManager.PERMISSION_GRANTED; any other result, such as -1 for denied, gives
        // false.
        if (checkSelfPermission(context, str) == 0) {
            return true;
        }
        return false;
    }

    public static int checkSelfPermission(Context context, String str) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (!(interceptable == null || (invokeLL = interceptable.invokeLL(16942, null, context, str)) == null)) {
            return invokeLL.intValue;
        }
        // A null permission name throws IllegalArgumentException instead of reaching
        // Context.checkPermission.
        if (str != null) {
            return context.checkPermission(str, Process.myPid(), Process.myUid());
        }
        throw new IllegalArgumentException("permission is null");
    }
}

/*
 * Reports whether the foreground task's top activity shares the given activity's package, unless
 * an optional interceptor answers first.
 */
package com.baidu.browser.core.util;

import android.app.Activity;
import android.app.ActivityManager;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public final class ActivityTaskUtils {
    public static String packageName = null;
    public static Interceptable $ic;

    /** Returns true if the top task's top activity belongs to this app's package. */
    public static boolean isAppOnTop(Activity activity) {
        // A non-null result from $ic decides the answer and skips the task lookup.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(7591, null, activity);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // At most two tasks return, most recent first; only the first is checked.
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) activity.getSystemService("activity")).getRunningTasks(2);
        // A null or empty list, or a null top package, gives false.
        if ((runningTasks == null || runningTasks.isEmpty() || runningTasks.get(0).topActivity.getPackageName() == null || !runningTasks.get(0).topActivity.getPackageName().equals(activity.getPackageName())) ? false : true) {
            return true;
        }
        return false;
    }
}

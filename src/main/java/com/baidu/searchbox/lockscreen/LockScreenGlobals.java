/*
 * Holds process-wide statics for the lock screen: the context object installed through the setter,
 * a debug flag, a main-thread Handler and the application context. Each getter returns the $ic
 * interceptor's object instead when it yields one.
 */
package com.baidu.searchbox.lockscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class LockScreenGlobals {
    public static Interceptable $ic;
    public static ILockScreenContext lockScreenContext;
    /**
     * Copied once when the class loads, so later changes to LockScreenUtil.GLOBAL_DEBUG are not
     * seen here.
     */
    public static boolean GLOBAL_DEBUG = LockScreenUtil.GLOBAL_DEBUG;
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    public static Context sAppContext = AppRuntime.getAppContext();

    public static void setLockScreenContext(ILockScreenContext context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(34540, null, context) == null) {
            // Until this runs, getLockScreenContext returns null.
            lockScreenContext = context;
        }
    }

    public static ILockScreenContext getLockScreenContext() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(34541, null)) == null) {
            return lockScreenContext;
        }
        return (ILockScreenContext) invokeV.objValue;
    }

    public static Context getAppContext() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(34542, null)) == null) {
            return sAppContext;
        }
        return (Context) invokeV.objValue;
    }
}

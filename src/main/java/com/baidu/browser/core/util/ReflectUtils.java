/*
 * Calls methods found with getDeclaredMethod, so private ones can be reached, and turns every
 * failure into a log entry instead of an exception. Each method first offers its arguments to the
 * static $ic hook, and a non-null hook result replaces the reflective call.
 */
package com.baidu.browser.core.util;

import android.util.Log;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.reflect.Method;

public final class ReflectUtils {
    public static Interceptable $ic;

    /**
     * getDeclaredMethod searches only methods declared on cls itself, not inherited ones. Any
     * value the target returns is discarded.
     */
    public static void invokeDeclared(Class cls, Object obj, String str, Class[] clsArr, Object[] objArr) {
        Interceptable interceptable = $ic;
        // A non-null hook result skips the whole reflective call.
        if (interceptable == null || interceptable.invokeCommon(7588, null, new Object[]{cls, obj, str, clsArr, objArr}) == null) {
            try {
                Method declaredMethod = cls.getDeclaredMethod(str, clsArr);
                // Needed so that private or package-private methods can be invoked without an
                // IllegalAccessException.
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(obj, objArr);
            } catch (Throwable th) {
                Log.e("BdReflectUtils", th.getMessage(), th);
            }
        }
    }

    /** Invokes a declared method reflectively; returns obj2 if the call fails. */
    public static Object invokeWithResult(Class cls, Object obj, String str, Class[] clsArr, Object[] objArr, Object obj2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(7589, null, new Object[]{cls, obj, str, clsArr, objArr, obj2});
            if (invokeCommon != null) {
                return invokeCommon.objValue;
            }
        }
        try {
            Method declaredMethod = cls.getDeclaredMethod(str, clsArr);
            declaredMethod.setAccessible(true);
            // obj2 is overwritten only on success, so a void or null-returning target yields null
            // even when the fallback obj2 was not null.
            obj2 = declaredMethod.invoke(obj, objArr);
        } catch (Throwable th) {
            Log.e("BdReflectUtils", th.getMessage(), th);
        }
        return obj2;
    }
}

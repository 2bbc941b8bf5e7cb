/*
 * Static methods for a device identifier and an id derived from it. getUtdid delegates to the
 * utdid2 device class. getAid and getAidAsync both fetch that identifier first and pass it, with
 * the key and secret, to the AidManager for the context. getAid returns the value directly and
 * getAidAsync delivers it through the callback. Each method defers to the $ic hook first.
 */
package com.ut.device;

import android.content.Context;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.ta.utdid2.aid.AidManager;

public class UTDevice {
    public static Interceptable $ic;

    public static String getUtdid(Context context) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL = interceptable == null ? null : interceptable.invokeL(39977, null, context);
        return invokeL == null ? com.ta.utdid2.device.UTDevice.getUtdid(context) : (String) invokeL.objValue;
    }

    public static String getAid(String appKey, String secret, Context context) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLLL = interceptable == null ? null : interceptable.invokeLLL(39975, null, appKey, secret, context);
        return invokeLLL == null ? AidManager.getInstance(context).getValue(appKey, secret, getUtdid(context)) : (String) invokeLLL.objValue;
    }

    public static void getAidAsync(String appKey, String secret, Context context, AidCallback callback) {
        Interceptable interceptable = $ic;
        // A non-null hook result replaces the body, so no request is made.
        if (interceptable == null
                || interceptable.invokeCommon(39976, null, new Object[]{appKey, secret, context, callback}) == null) {
            AidManager.getInstance(context).requestAid(appKey, secret, getUtdid(context), callback);
        }
    }
}

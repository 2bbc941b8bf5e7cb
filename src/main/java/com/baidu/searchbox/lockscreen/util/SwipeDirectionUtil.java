package com.baidu.searchbox.lockscreen.util;

import android.util.Log;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class SwipeDirectionUtil {
    public static Interceptable $ic;

    /**
     * Returns the char code 'r' or 'l' for a mainly horizontal swipe, 'b' or 't' for a vertical one.
     */
    public static int getSwipeDirection(float f, float f2) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(29507, null, new Object[]{Float.valueOf(f), Float.valueOf(f2)})) != null) {
            return invokeCommon.intValue;
        }
        Log.i("Tag", "========X轴距离差：" + f);
        Log.i("Tag", "========Y轴距离差：" + f2);
        // Equal magnitudes take the vertical branch, and (0, 0) gives 't'. E.g. (30, -10) gives
        // 114 ('r').
        return Math.abs(f) > Math.abs(f2) ? f > 0.0f ? 114 : 108 : f2 > 0.0f ? 98 : 116;
    }
}

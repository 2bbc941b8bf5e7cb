/*
 * An enum-based singleton that holds one StatisticListener for the reader's statistics.
 * getInstance returns the single constant. setListener and getListener write and read the shared
 * field, and each first consults the $ic hook.
 */
package com.baidu.android.readersdk.statistic;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * statistic manager
 */

public enum StatisticManager {
    /**
     * Because there is only one constant, the JVM creates exactly one instance, when the enum
     * class is first initialized.
     */
    sInstance;

    public static Interceptable $ic;
    public StatisticListener mListener;

    public static StatisticManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(27371, null);
            if (result != null) {
                return (StatisticManager) result.objValue;
            }
        }
        return sInstance;
    }

    public void setListener(StatisticListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(27373, this, listener) != null) {
            return;
        }
        // This replaces any earlier listener, and passing null removes it.
        this.mListener = listener;
    }

    public StatisticListener getListener() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(27372, this);
            if (result != null) {
                return (StatisticListener) result.objValue;
            }
        }
        return mListener;
    }

}

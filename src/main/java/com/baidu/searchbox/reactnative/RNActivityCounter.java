/*
 * Holds a process-wide counter in activeCount that increment raises by one and decrement lowers by
 * one. Either change is skipped when the static $ic hook is set and returns a non-null result.
 */
package com.baidu.searchbox.reactnative;

import com.baidu.titan.runtime.Interceptable;

public final class RNActivityCounter {
    public static Interceptable $ic = null;
    public static int activeCount = 0;

    public static void increment() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40593, null) == null) {
            activeCount++;
        }
    }

    public static void decrement() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40594, null) == null) {
            activeCount--;
        }
    }
}

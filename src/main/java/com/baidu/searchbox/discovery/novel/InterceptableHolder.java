/*
 * Class that only carries the static interceptor slot and has no other members or behavior.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.titan.runtime.Interceptable;

public class InterceptableHolder {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
}

/*
 * Holds one static Interceptable hook, which is null until something assigns it.
 */
package com.baidu.searchbox.push;

import com.baidu.titan.runtime.Interceptable;

public class PushInterceptable {
    public static Interceptable $ic = null;
}

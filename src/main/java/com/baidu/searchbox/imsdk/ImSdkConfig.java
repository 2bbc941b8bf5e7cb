/*
 * Holds only the static interceptor hook $ic and no configuration values.
 */
package com.baidu.searchbox.imsdk;

import com.baidu.titan.runtime.Interceptable;

public class ImSdkConfig {
    public static Interceptable $ic;
}

/*
 * Holds one static Interceptable hook, null until something assigns it.
 */
package com.baidu.searchbox.search.appsearch;

import com.baidu.titan.runtime.Interceptable;

public class AppEnv {
    public static Interceptable $ic;
}

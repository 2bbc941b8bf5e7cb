/*
 * Holds a single shared static Interceptable field and nothing else.
 */
package com.baidu.searchbox.database;

import com.baidu.titan.runtime.Interceptable;

public class InterceptableHolder {
    public static Interceptable $ic;
}

/*
 * Holds only a static Interceptable field, $ic, with no other members.
 */
package com.baidu.searchbox.search;

import com.baidu.titan.runtime.Interceptable;

public class InterceptableHolder {
    public static Interceptable $ic;
}

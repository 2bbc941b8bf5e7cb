/*
 * Holds only the static interceptor field and has no other members or behavior.
 */
package com.baidu.searchbox.push.set;

import com.baidu.titan.runtime.Interceptable;

public class InterceptHolder {
    public static Interceptable $ic;
}

/*
 * Empty type whose only use here is as the parameter type of Preferences' public constructor.
 */
package com.baidu.searchbox.r;

import com.baidu.titan.runtime.Interceptable;

public class NoTraceStub {
    public static Interceptable $ic;

    public NoTraceStub() {
    }
}

/*
 * Holds one static, mutable Interceptable reference, null until assigned.
 */
package com.baidu.searchbox.reactnative.views.video;

import com.baidu.titan.runtime.Interceptable;

public class InterceptableHolder {
    public static Interceptable $ic;
}

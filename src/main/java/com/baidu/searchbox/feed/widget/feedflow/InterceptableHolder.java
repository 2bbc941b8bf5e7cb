/*
 * Holds one public static, mutable Interceptable reference, which is null until assigned.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import com.baidu.titan.runtime.Interceptable;

public class InterceptableHolder {
    public static Interceptable $ic;
}

/*
 * Holds a single static $ic hook field and has no behaviour.
 */
package com.baidu.searchbox.widget;

import com.baidu.titan.runtime.Interceptable;

public class InterceptableHolder {
    public static Interceptable $ic;
}

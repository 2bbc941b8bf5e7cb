/*
 * Holds only a static $ic hook field; it has no methods that use it.
 */
package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.Interceptable;

public class InterceptableHolder {
    public static Interceptable $ic;
}

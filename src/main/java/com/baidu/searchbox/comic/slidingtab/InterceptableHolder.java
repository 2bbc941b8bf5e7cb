/*
 * Declares only a static $ic hook field and no behaviour.
 */
package com.baidu.searchbox.comic.slidingtab;

import com.baidu.titan.runtime.Interceptable;

public class InterceptableHolder {
    public static Interceptable $ic;
}

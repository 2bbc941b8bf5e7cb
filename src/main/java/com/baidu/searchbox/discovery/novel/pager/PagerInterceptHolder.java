/*
 * Holds only a static Interceptable slot and declares nothing else.
 */
package com.baidu.searchbox.discovery.novel.pager;

import com.baidu.titan.runtime.Interceptable;

public class PagerInterceptHolder {
    public static Interceptable $ic;
}

/*
 * Empty type used here only as the argument type of ViewHolder's second constructor.
 */
package com.baidu.searchbox.bookmark.adapter;

import com.baidu.titan.runtime.Interceptable;

public class InterceptableHolder {
    public static Interceptable $ic;
}

/*
 * Declares only the static interceptor hook field and holds no other state.
 */
package com.baidu.searchbox.feed.hybrid.download;

import com.baidu.titan.runtime.Interceptable;

public class DiskCacheToken {
    public static Interceptable $ic;
}

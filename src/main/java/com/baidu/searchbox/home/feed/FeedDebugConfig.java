package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public final class FeedDebugConfig {
    public static Interceptable $ic;

    /**
     * True only when AppContextHolder.DEBUG is true. The "true &" does not change the value.
     */
    public static final boolean DEBUG = true & AppContextHolder.DEBUG;

}

/*
 * Holds the debug flag, taken from the global setting, that the prefetch classes check before
 * logging.
 */
package com.baidu.browser.searchprefetch;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public final class PrefetchLog {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
}

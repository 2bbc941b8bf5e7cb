/*
 * Abstract Runnable that leaves run to subclasses and offers a static helper that builds a search
 * endpoint URL.
 */
package com.baidu.searchbox.net.request;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 耗时任务
 */
public abstract class RequestTask<T> implements Runnable {
    public static Interceptable $ic;
    public final static boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Concatenates without URL-encoding: action 'a' and type 'b' give the base URL followed by
     * '/searchbox?action=a&type=b', so the values must already be encoded.
     */
    public static String buildSearchUrl(String action, String type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(32385, null, action, type);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return AppConfig.getBaseUrl() + "/searchbox?action=" + action + "&type=" + type;
    }
}

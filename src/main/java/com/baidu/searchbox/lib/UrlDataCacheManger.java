package com.baidu.searchbox.lib;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.database.UrlDataCacheControl;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * The url data the cache Manger.
 *
 */
public final class UrlDataCacheManger {
    public static Interceptable $ic;

    private UrlDataCacheManger(){
    }

    /**
     * cache the url data.
     *
     * @param context context
     * @param url     key
     * @param data    data
     */
    public static void cacheData(Context context, String url, byte[] data) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(25403, null, new Object[]{context, url, data}) != null) {
            return;
        }
        if (!TextUtils.isEmpty(url) && data != null) {
            UrlDataCacheControl.getInstance(context).saveData(url, data);
        }
    }

    /**
     * get cache data.
     *
     * @param context context
     * @param url     key
     * @return 将数据返回
     */
    public static byte[] getCachedData(Context context, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(25404, null, context, url);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            return UrlDataCacheControl.getInstance(context).getData(url);
        }
    }

}

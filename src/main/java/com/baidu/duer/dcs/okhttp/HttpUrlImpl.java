/*
 * Adapts an OkHttp HttpUrl to HttpUrlInterface and exposes only its string form. toString()
 * returns the $ic hook's result when the hook gives one, and otherwise the wrapped URL's own
 * string.
 */
package com.baidu.duer.dcs.okhttp;

import com.baidu.duer.dcs.util.http.HttpUrlInterface;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import okhttp3.HttpUrl;

public class HttpUrlImpl implements HttpUrlInterface {
    public static Interceptable $ic;
    public HttpUrl mHttpUrl;

    /**
     * Refusing null here means toString() never needs a null check on mHttpUrl.
     */
    public HttpUrlImpl(HttpUrl httpUrl) {
        if (httpUrl == null) {
            throw new RuntimeException("httpUrl can not be null");
        } else {
            this.mHttpUrl = httpUrl;
        }
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(21047, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mHttpUrl.toString();
    }
}

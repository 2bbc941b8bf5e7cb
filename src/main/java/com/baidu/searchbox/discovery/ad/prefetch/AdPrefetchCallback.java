/*
 * Receives the result of the asynchronous GET that AdPrefetchProxy.startPrefetch sends, and logs
 * success or failure only when AdPrefetchProxy.DEBUG is set. The response itself is never read.
 */
package com.baidu.searchbox.discovery.ad.prefetch;

import android.util.Log;

import com.baidu.searchbox.http.callback.DefaultResponseCallback;
import com.baidu.titan.runtime.Interceptable;

import okhttp3.Response;

public class AdPrefetchCallback extends DefaultResponseCallback {
    public static Interceptable $ic;
    public final AdPrefetchProxy proxy;

    public void logChargeSuccess(Response response, int statusCode) {
        Interceptable interceptable = $ic;
        // Each method first offers the call to $ic. When $ic is set and returns a non-null result,
        // the method's own body is skipped.
        if (interceptable == null || interceptable.invokeLI(47160, this, response, statusCode) == null) {
            if (AdPrefetchProxy.DEBUG) {
                Log.d("LightBrowserAdProxy", "ad prefetch charging success.");
            }
        }
    }

    public AdPrefetchCallback(AdPrefetchProxy proxy) {
        super();
        this.proxy = proxy;
    }

    @Override
    public void onSuccess(Response response, int statusCode) {
        // This method has no $ic check of its own; it relies on the one in logChargeSuccess.
        this.logChargeSuccess(response, statusCode);
    }

    @Override
    public void onFail(Exception e) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47161, this, e) == null) {
            if (AdPrefetchProxy.DEBUG) {
                Log.d("LightBrowserAdProxy", "ad prefetch charging fail.");
            }
        }
    }
}

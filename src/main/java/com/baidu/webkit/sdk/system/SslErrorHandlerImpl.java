/*
 * Wraps a platform android.webkit.SslErrorHandler so SDK callers can answer an SSL error through
 * the SDK SslErrorHandler type. from builds the wrapper, and cancel and proceed forward to the
 * platform handler. When the static $ic hook returns a non-null result, the platform handler is
 * not called at all.
 */
package com.baidu.webkit.sdk.system;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.SslErrorHandler;

public final class SslErrorHandlerImpl extends SslErrorHandler {
    // Runtime patch hook; a non-null result replaces the default behaviour.
    public static Interceptable $ic;
    public final android.webkit.SslErrorHandler mHandler;

    public static SslErrorHandler from(android.webkit.SslErrorHandler handler) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22253, null, handler);
            if (result != null) {
                return (SslErrorHandler) result.objValue;
            }
        }
        // Null in gives null out, so no wrapper ever holds a null mHandler unless the hook builds
        // one itself.
        return handler == null ? null : new SslErrorHandlerImpl(handler);
    }

    private SslErrorHandlerImpl(android.webkit.SslErrorHandler handler) {
        mHandler = handler;
    }

    @Override
    public void cancel() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22252, this) == null) {
            mHandler.cancel();
        }
    }

    @Override
    public void proceed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22254, this) == null) {
            mHandler.proceed();
        }
    }
}

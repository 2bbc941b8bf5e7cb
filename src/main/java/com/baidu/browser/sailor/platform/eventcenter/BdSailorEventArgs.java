/*
 * Argument bag passed with each event: an optional object and int, plus a ValueCallbackHolder that
 * a receiver can fill, so the sender can read a result back through getResult and hasResult.
 */
package com.baidu.browser.sailor.platform.eventcenter;

import com.baidu.searchbox.NoProGuard;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BdSailorEventArgs<T> implements NoProGuard {
    public static Interceptable $ic;
    public ValueCallbackHolder<T> mCallback;
    public Object obj;
    public int arg1;

    public BdSailorEventArgs() {
        // The no-argument form always creates a fresh holder, so getResult starts out null rather
        // than failing.
        this(new ValueCallbackHolder<T>());
    }

    public BdSailorEventArgs(ValueCallbackHolder<T> callback) {
        mCallback = callback;
    }

    public ValueCallbackHolder<T> getCallback() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13399, this);
            if (result != null) {
                return (ValueCallbackHolder<T>) result.objValue;
            }
        }
        return mCallback;
    }

    public BdWebView getWebView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13401, this);
            if (result != null) {
                return (BdWebView) result.objValue;
            }
        }
        // Without $ic this always returns null, so EventDelivery delivers without feature or
        // filter checks, and async dispatch skips the destroyed-view test.
        return null;
    }

    public boolean hasResult() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13402, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // True once the holder has received a non-null value; storing null reads back as no
        // result.
        return null != getResult();
    }

    public T getResult() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13400, this);
            if (result != null) {
                return (T) result.objValue;
            }
        }
        // A null holder, which the one-argument constructor allows, yields null instead of
        // throwing.
        return null == mCallback ? null : mCallback.getValue();
    }
}

/*
 * Value callback that remembers the last value it receives, so event args can expose a listener's
 * answer through getValue.
 */
package com.baidu.browser.sailor.platform.eventcenter;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.ValueCallback;

public class ValueCallbackHolder<T> implements ValueCallback<T> {
    public static Interceptable $ic;
    /**
     * Starts null, which hasResult in BdSailorEventArgs reads as no result yet.
     */
    public T value = null;

    @Override
    public void onReceiveValue(T value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13428, this, value) == null) {
            // Each call overwrites the previous value, so only the latest one is kept.
            this.value = value;
        }
    }

    public T getValue() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13427, this);
            if (result != null) {
                return (T) result.objValue;
            }
        }
        return this.value;
    }
}

/*
 * Adapts value callbacks in both directions between the platform android.webkit.ValueCallback and
 * the SDK ValueCallback. Wrapper lets an SDK callback be handed to platform code, and Impl lets a
 * platform callback stand where the SDK type is expected. Each nested class has its own $ic hook.
 * A non-null hook result stops the value from reaching the wrapped callback.
 */
package com.baidu.webkit.sdk.system;

import android.webkit.ValueCallback;

import com.baidu.titan.runtime.Interceptable;

public final class ValueCallbacks {
    // Runtime patch hook; a non-null result replaces the default behaviour.
    public static Interceptable $ic;

    static final class Wrapper<T> implements ValueCallback<T> {
        public static Interceptable $ic;
        /**
         * The SDK callback is read at delivery time and must be non-null then, or onReceiveValue
         * throws.
         */
        public com.baidu.webkit.sdk.ValueCallback<T> impl;

        public Wrapper(com.baidu.webkit.sdk.ValueCallback<T> impl) {
            this.impl = impl;
        }

        @Override
        public void onReceiveValue(T value) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(22278, this, value) == null) {
                impl.onReceiveValue(value);
            }
        }
    }

    static final class Impl<T> implements com.baidu.webkit.sdk.ValueCallback<T> {
        public static Interceptable $ic;
        /**
         * The platform callback is read at delivery time and must be non-null then, or
         * onReceiveValue throws.
         */
        public ValueCallback<T> impl;

        public Impl(ValueCallback<T> impl) {
            this.impl = impl;
        }

        @Override
        public void onReceiveValue(T value) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(22276, this, value) == null) {
                impl.onReceiveValue(value);
            }
        }
    }
}

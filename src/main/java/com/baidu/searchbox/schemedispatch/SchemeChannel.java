/*
 * Process-wide preference store for scheme data, created lazily through a holder class. The JVM
 * initialises SingletonHolder, and so builds INSTANCE, on the first getInstance call, which gives
 * one-time, thread-safe creation without locking.
 */
package com.baidu.searchbox.schemedispatch;

import com.baidu.searchbox.common.preference.PreferenceStore;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SchemeChannel extends PreferenceStore {
    public static Interceptable $ic;

    private static final class SingletonHolder {
        public static Interceptable $ic;
        public static final SchemeChannel INSTANCE = new SchemeChannel(null);

        public static SchemeChannel getInstance() {
            return INSTANCE;
        }
    }

    public static SchemeChannel getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41967, null);
            if (result != null) {
                return (SchemeChannel) result.objValue;
            }
        }
        return SingletonHolder.getInstance();
    }

    /**
     * Entry point used by the holder, which passes null; the tag argument only selects this
     * overload to reach the private constructor.
     */
    public SchemeChannel(UnusedCtorTag tag) {
        this();
    }

    private SchemeChannel() {
        super("com.baidu.searchbox_scheme");
    }
}

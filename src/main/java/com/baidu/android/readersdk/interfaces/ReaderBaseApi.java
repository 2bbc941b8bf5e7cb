/*
 * Defines an abstract API that is called by name and keeps its most recently constructed subclass
 * in a static field. getInstance reads that field and clear drops it. Both methods first defer to
 * the static $ic hook when it is set, and a non-null hook result replaces their normal behavior.
 */
package com.baidu.android.readersdk.interfaces;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public abstract class ReaderBaseApi implements NoProGuard {
    public static Interceptable $ic;
    public static final String TAG = "ReaderBaseApi";
    public static ReaderBaseApi sInstance = null;
    public ReaderBaseApi() {
        // Each new subclass instance replaces the previous one, so the last one constructed wins.
        sInstance = this;
    }

    public static ReaderBaseApi getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6418, null);
            if (result != null) {
                return (ReaderBaseApi) result.objValue;
            }
        }
        return sInstance;
    }

    public abstract Object invoke(String apiName, Object... params);

    public static void clear() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(6417, null) != null) {
            return;
        }
        sInstance = null;
    }
}

/*
 * Adapts the deprecated ITargetLoadedCallBack to INewTargetLoadedCallBack. The package name is
 * passed on only for status 0, so on a failed load the old callback receives no call at all. A
 * null wrapped callback is ignored.
 */
package com.baidu.megapp.api;

import com.baidu.titan.runtime.Interceptable;

public final class LegacyTargetLoadedCallback implements INewTargetLoadedCallBack {
    public static Interceptable $ic;
    public final ITargetLoadedCallBack callback;

    public LegacyTargetLoadedCallback(ITargetLoadedCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onTargetLoaded(int statusCode, String packageName) {
        Interceptable interceptable = $ic;
        if(interceptable == null || interceptable.invokeIL(24826, this, statusCode, packageName) == null) {
            if(this.callback != null && statusCode == 0) {
                this.callback.onTargetLoaded(packageName);
            }

        }
    }
}

/*
 * Adapts the deprecated IGetClassLoaderCallback to INewGetClassLoaderCallback.
 * getClassLoaderCallback is called only for status 0, so on any failure the old callback receives
 * no call at all. A null wrapped callback is ignored.
 */
package com.baidu.megapp.api;

import com.baidu.titan.runtime.Interceptable;

public final class LegacyGetClassLoaderCallback implements INewGetClassLoaderCallback {
    public static Interceptable $ic;
    public final IGetClassLoaderCallback callback;

    public LegacyGetClassLoaderCallback(IGetClassLoaderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGetClassLoaderCallback(int statusCode, ClassLoader classLoader) {
        Interceptable interceptable = $ic;
        if(interceptable == null || interceptable.invokeIL(24830, this, statusCode, classLoader) == null) {
            if(this.callback != null && statusCode == 0) {
                this.callback.getClassLoaderCallback(classLoader);
            }

        }
    }
}

/*
 * Adapts the deprecated ICreateViewCallBack to INewCreateViewCallBack. Only status 0 is passed on,
 * with the name and view. On any failure the old callback receives no call at all, and a null
 * wrapped callback is ignored.
 */
package com.baidu.megapp.api;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public final class LegacyCreateViewCallback implements INewCreateViewCallBack {
    public static Interceptable $ic;
    public final ICreateViewCallBack callback;

    public LegacyCreateViewCallback(ICreateViewCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onViewCreated(int statusCode, String className, View view) {
        Interceptable interceptable = $ic;
        if(interceptable == null || interceptable.invokeCommon(24843, this, new Object[]{Integer.valueOf(statusCode), className, view, null}) == null) {
            if(this.callback != null && statusCode == 0) {
                this.callback.onViewCreated(className, view);
            }

        }
    }
}

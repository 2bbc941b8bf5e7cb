/*
 * Adapts the deprecated IGetContextCallBack to INewGetContextCallBack. getTargetApplicationContext
 * is called only for status 0, so on any failure the old callback receives no call at all. A null
 * wrapped callback is ignored.
 */
package com.baidu.megapp.api;

import android.content.Context;

import com.baidu.titan.runtime.Interceptable;

public final class LegacyGetContextCallback implements INewGetContextCallBack {
    public static Interceptable $ic;
    public final IGetContextCallBack callback;

    public LegacyGetContextCallback(IGetContextCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onGetTargetApplicationContext(int statusCode, Context context) {
        Interceptable interceptable = $ic;
        if(interceptable == null || interceptable.invokeIL(24839, this, statusCode, context) == null) {
            if(this.callback != null && statusCode == 0) {
                this.callback.getTargetApplicationContext(context);
            }

        }
    }
}

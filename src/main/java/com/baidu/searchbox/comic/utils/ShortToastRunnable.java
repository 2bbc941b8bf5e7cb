package com.baidu.searchbox.comic.utils;

import android.content.Context;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

/**
 * Keeps the context and resource id fixed so showToast can post a short toast to the UI thread.
 */
public final class ShortToastRunnable implements Runnable {
    // Hook set by the Titan runtime; when it returns a result, that result replaces the method body.
    public static Interceptable $ic;
    public final Context context;
    public final int resId;

    public ShortToastRunnable(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44320, this) == null) {
            ToastBuilder.makeText(this.context, this.resId).showShort();
        }
    }
}

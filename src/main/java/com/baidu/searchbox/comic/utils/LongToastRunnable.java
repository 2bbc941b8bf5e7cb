package com.baidu.searchbox.comic.utils;

import android.content.Context;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

/**
 * Keeps the context and resource id fixed so showToastLong can post a long toast to the UI thread.
 */
public final class LongToastRunnable implements Runnable {
    // Hook set by the Titan runtime; when it returns a result, that result replaces the method body.
    public static Interceptable $ic;
    public final Context context;
    public final int resId;

    public LongToastRunnable(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44322, this) == null) {
            ToastBuilder.makeText(this.context, this.resId).showLong();
        }
    }
}

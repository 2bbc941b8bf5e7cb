/*
 * Shows a toast built from a string resource id using the application context, so no Activity is
 * needed. The id is fixed at construction, and a toast is shown each time run executes unless the
 * interceptor returns first.
 */
package com.baidu.searchbox.downloads;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public final class ToastRunnable implements Runnable {
    public static Interceptable $ic;
    public final int messageResId;

    public ToastRunnable(int messageResId) {
        this.messageResId = messageResId;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7525, this) != null) {
            return;
        }
        ToastBuilder.makeText(AppContextHolder.getAppContext(), this.messageResId).show();
    }
}

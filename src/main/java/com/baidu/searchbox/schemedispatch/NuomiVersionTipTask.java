/*
 * Runnable that shows the Nuomi plugin version tip as a toast using the application context;
 * invokeNuomiPlugin posts it to the UI thread when the installed plugin is too old.
 */
package com.baidu.searchbox.schemedispatch;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public final class NuomiVersionTipTask implements Runnable {
    public static Interceptable $ic;

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(41971, this) != null) {
            return;
        }
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.nuomi_plugin_version_tip).showToast();
    }
}

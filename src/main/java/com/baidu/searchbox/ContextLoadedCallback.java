/*
 * When the plugin context has loaded, posts a FinishActivityRunnable to the given Handler. The
 * scanner activities are then finished on that Handler's thread, not on whichever thread delivered
 * the callback.
 */
package com.baidu.searchbox;

import android.os.Handler;

import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.Interceptable;

public class ContextLoadedCallback implements PluginInvoker.LoadContextCallback {
    public static Interceptable $ic;
    public final QRCodeScannerActivity activity;
    public final Handler handler;

    public ContextLoadedCallback(QRCodeScannerActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onCallback() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9628, this) == null) {
            handler.post(new FinishActivityRunnable(this));
        }
    }

}

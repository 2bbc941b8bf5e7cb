/*
 * Runs a WebKit kernel install from a file path on whichever thread executes it. The helper's
 * canInstall check decides, from the helper's context and the path, whether to hand the path and
 * callback to WebKitFactory.installAsync or to report failure straight to the callback.
 */
package com.baidu.searchbox.plugins.kernels.webview;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebKitFactory;

public class WebKitInstallTask implements Runnable {
    public static Interceptable $ic;
    public final ZeusInstallHelper helper;
    public final ZeusInstallHelper.InstallCallback callback;
    public final String path;

    public WebKitInstallTask(ZeusInstallHelper zeusInstallHelper, String path, ZeusInstallHelper.InstallCallback callback) {
        this.helper = zeusInstallHelper;
        this.path = path;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        // A non-null result from an installed $ic takes the place of the whole install step.
        if (interceptable != null && interceptable.invokeV(36021, this) != null) {
            return;
        }
        if (ZeusInstallHelper.canInstall(ZeusInstallHelper.getContext(this.helper), this.path)) {
            WebKitFactory.installAsync(this.path, this.callback);
        } else {
            this.callback.onInstallFailed();
        }
    }
}

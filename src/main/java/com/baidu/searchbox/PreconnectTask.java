/*
 * Preconnects the web view kernel using the application context. UiPostTask queues it for the UI
 * thread, and debug builds log a line first.
 */
package com.baidu.searchbox;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.titan.runtime.Interceptable;

public class PreconnectTask implements Runnable {
    public static Interceptable $ic;
    public final UiPostTask owner;

    public PreconnectTask(UiPostTask uiPostTask) {
        this.owner = uiPostTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42692, this) == null) {
            if (LaunchTaskManager.DEBUG) {
                Log.i("onInitialUIReady", "BWebView preconnectUrl : m.baidu.com");
            }
            // No URL is passed in. WebViewKernelManager picks the target, and the debug log text
            // is only informational.
            WebViewKernelManager.preconnectUrl(AppRuntime.getAppContext());
        }
    }
}

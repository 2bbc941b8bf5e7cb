/*
 * Runnable that calls WebKitFactory.setEngine(0). Only if that returns true does it destroy the
 * engine, delete the plugin's WebKit directory, log a statistics event, turn off image compression
 * and no-image mode, and restart the app.
 */
package com.baidu.searchbox.plugins.kernels.webview;

import android.os.Looper;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.util.AppRestarter;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebKitFactory;

public class WebKitEngineResetTask implements Runnable {
    public static Interceptable $ic;
    public final WebViewKernelManager plugin;

    public WebKitEngineResetTask(WebViewKernelManager webViewKernelManager) {
        this.plugin = webViewKernelManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        if ($ic == null || $ic.invokeV(36007, this) == null) {
            if (WebKitFactory.setEngine(0)) {
                WebKitFactory.destroy();
                WebViewKernelManager.deleteDir(WebViewKernelManager.getWebKitDir(this.plugin));
                StatisticsHelper.onEvent(WebViewKernelManager.getContextForStatistics(this.plugin), "014103");
                NgWebViewUtils.setImageCompressEnabled(WebViewKernelManager.getContextForImageCompress(this.plugin), false);
                NgWebViewUtils.setNoImageMode(WebViewKernelManager.getContextForNoImageMode(this.plugin), false);
                // The restart call is wrapped in a prepared and running Looper on the current
                // thread, so the thread stays in Looper.loop afterwards. Looper.prepare throws if
                // the thread already has a looper.
                Looper.prepare();
                AppRestarter.restart(WebViewKernelManager.getContextForRestart(this.plugin));
                Looper.loop();
            }
        }
    }
}

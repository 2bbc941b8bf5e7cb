/*
 * Copies two stored boolean switches into the engine-wide BdWebSettings, but only when
 * WebViewKernelManager reports the Blink kernel; with any other kernel run() does nothing. As a
 * Runnable, it runs on whatever thread or executor the caller hands it to.
 */
package com.baidu.searchbox.plugins.kernels.webview;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.sailor.webkit.BdWebSettings;
import com.baidu.searchbox.plugins.AbstractPlugin;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.titan.runtime.Interceptable;

public final class WebSettingsUpdater implements Runnable {
    public static Interceptable $ic;

    @Override // java.lang.Runnable
    public void run() {
        // Unlike the binders, the body runs when the hook is absent or returns null, and a
        // non-null result skips it.
        if ($ic == null || $ic.invokeV(36009, this) == null) {
            if (WebViewKernelManager.isBlinkKernel()) {
                // A missing preference defaults to true, so engine statistics stay enabled unless
                // the switch was stored as false.
                boolean z = PreferenceUtils2.getBoolean("zeus_errorinfo_upload_switch", true);
                if (AbstractPlugin.DEBUG) {
                    Log.d("NgWebViewUtils", "use useErrorInfoUpload " + z);
                }
                BdWebSettings.setEnableEngineStat(z);
                // The SPDY NPN switch likewise defaults to true when no value is stored.
                boolean spdyEnabled = PreferenceUtils2.getBoolean("zeus_spdy3_switch", true);
                if (AbstractPlugin.DEBUG) {
                    Log.d("NgWebViewUtils", "use spyd3.1 " + spdyEnabled);
                }
                BdWebSettings.setSpdyNPNEnabled(spdyEnabled);
            }
        }
    }
}

/*
 * Runs the deferred work that GlobalActivityLifecycle schedules when the app leaves the
 * foreground, but only if the app is still in the background when this runs. It may preload a
 * silent webkit, updates the ad block once per process on a blink kernel, and then triggers the
 * silent plugin install.
 */
package com.baidu.searchbox;

import android.content.Context;
import android.util.Log;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.searchbox.aps.center.init.manager.PluginSilentInstallManager;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;

public class SilentDownloadRunnable implements Runnable {
    public final GlobalActivityLifecycle owner;

    public SilentDownloadRunnable(GlobalActivityLifecycle owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Rechecking here means that returning to the foreground within the 3000 ms delay skips
        // all of this work.
        if (!this.owner.isForeground()) {
            if (GlobalActivityLifecycle.DEBUG) {
                Log.d("GlobalActivityLifecycle", "startSilentDownloadKernels: not in foreground!");
            }
            Context appContext = AppContextHolder.getAppContext();
            WebViewKernelManager manager = WebViewKernelManager.getInstance(appContext);
            // Preloading needs the manager's silent mode not disabled and AppConfig's silent
            // webkit switch on.
            if (!WebViewKernelManager.isWebkitSilentDisabled()) {
                if (GlobalActivityLifecycle.DEBUG) {
                    Log.d("SilentDownload", "QAConfig.sQAConfigSilentWebkit=" + AppConfig.isSilentWebkitEnabled());
                }
                if (AppConfig.isSilentWebkitEnabled()) {
                    manager.preloadSilentWebkit();
                }
            }
            if (!GlobalActivityLifecycle.adBlockUpdated && WebViewKernelManager.isBlinkKernel()) {
                try {
                    BdSailor.getInstance().updateAdBlock();
                    if (GlobalActivityLifecycle.DEBUG) {
                        Log.d("GlobalActivityLifecycle", "call updateAdBlock");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set even when updateAdBlock throws, so a failed update is not retried within
                // this process.
                GlobalActivityLifecycle.adBlockUpdated = true;
            }
            PluginSilentInstallManager.getInstance(appContext).doSilentInstall();
        }
    }
}

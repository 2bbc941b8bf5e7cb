/*
 * Supplies the browser kernel's configuration by handing each request to another app component:
 * the kernel manager for setup and capability checks, and separate helpers for location, A/B
 * testing, the debug prompt flag, ad-block mode and startup timing. The class holds no state, so
 * every method answers from those components at the moment of the call.
 */
package com.baidu.searchbox.browser;

import android.content.Context;

import com.baidu.browser.abblock.AdBlockManager;
import com.baidu.browser.sailor.BdSailorClient;
import com.baidu.browser.sailor.ISailorAbTestInterface;
import com.baidu.performance.SpeedStats;
import com.baidu.searchbox.developer.ui.DebugPanelView;
import com.baidu.searchbox.location.GeolocationServiceClient;
import com.baidu.searchbox.ng.browser.config.SailorConfig;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.plugins.kernels.webview.ZeusAbTestImpl;

/**
 * sailor调用类
 */

public final class SailorKernelBridge implements SailorConfig {

    @Override
    public void initSailor(Context context) {
        // The returned manager is discarded; the call is made only so the instance exists for this
        // context.
        WebViewKernelManager.getInstance(context);
    }

    @Override
    public BdSailorClient createSailorClient(Context context) {
        // Each call builds a fresh client rather than reusing one.
        return new GeolocationServiceClient(context);
    }

    @Override
    public boolean isCloudProxySupported() {
        // Cloud proxy support follows the kernel type alone.
        return WebViewKernelManager.isBlinkKernel();
    }

    @Override
    public boolean isAdBlockSupported() {
        // The kernel level must be at least 2; for example, level 1 yields false and level 2
        // yields true.
        return WebViewKernelManager.getKernelLevel() >= 2;
    }

    @Override
    public ISailorAbTestInterface getAbTestInterface() {
        // A new A/B test object is returned on every call.
        return new ZeusAbTestImpl();
    }

    @Override
    public String getOnJsPromptFlag() {
        return DebugPanelView.getOnJsPromptFlag();
    }

    @Override
    public int getAdBlockMode() {
        return AdBlockManager.getAdBlockMode();
    }

    @Override
    public void recordWebkitInitStart() {
        // Records the webkit init start time.
        SpeedStats.getInstance().recordWebkitInitStart();
    }

    @Override
    public void recordWebkitInitEnd() {
        // Records the webkit init end time.
        SpeedStats.getInstance().recordWebkitInitEnd();
    }
}

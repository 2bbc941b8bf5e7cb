/*
 * Passes SIM card operator callbacks to the browser kernel: each applyFreeFlow call pushes its
 * flag into the global WebSettings free-flow switch, logging it first when BrowserInitializer
 * debugging is on.
 */
package com.baidu.searchbox.ng.browser.init;

import android.util.Log;

import com.baidu.searchbox.libsimcard.callback.SimCardCallback;
import com.baidu.searchbox.libsimcard.model.OperatorInfo;
import com.baidu.webkit.sdk.WebSettings;

public class FreeFlowListener implements SimCardCallback {
    public final BrowserInitializer browserInitializer;

    public FreeFlowListener(BrowserInitializer browserInitializer) {
        this.browserInitializer = browserInitializer;
    }

    @Override
    public void applyFreeFlow(boolean applyFreeFlow, OperatorInfo info) {
        if (BrowserInitializer.DEBUG) {
            Log.d("BlinkInitHelper", "WebSettings.setFreeFlow：" + applyFreeFlow);
        }
        WebSettings.setFreeFlow(applyFreeFlow);
    }
}

/*
 * Runs on a background thread to record on the manager whether the Blink WebView kernel is
 * present. It then prefetches the bind-page image that fits that state: the normal image URL when
 * the kernel is ready, otherwise the no-kernel image URL.
 */
package com.baidu.searchbox.simcard;

import android.util.Log;

import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.titan.runtime.Interceptable;

public class PrefetchBindImageTask implements Runnable {
    public static Interceptable $ic;
    public final SimcardBindManager manager;

    public PrefetchBindImageTask(SimcardBindManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(45326, this) != null) {
            return;
        }
        // The stored flag is what isKernelAvailable later returns, so the bind page opens with the
        // layout that fits the image fetched here.
        SimcardBindManager.setKernelReady(manager, WebViewKernelManager.isBlinkKernel());
        if (SimcardBindManager.DEBUG) {
            Log.d(SimcardBindManager.TAG, "Kernel is not available!");
        }

        if (SimcardBindManager.isKernelReady(manager)) {
            SimcardBindManager.prefetchImageUrl(manager, SimcardBindDataManager.getInstance().getImageUrl());
        } else {
            SimcardBindManager.prefetchImageUrl(manager, SimcardBindDataManager.getInstance().getNoKernelImageUrl());
        }
    }
}

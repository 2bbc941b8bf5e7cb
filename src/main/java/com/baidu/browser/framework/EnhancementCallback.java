/*
 * Receives search enhancement data and posts it to the window's handler, so an EnhancementApplier
 * applies it on that handler's thread instead of the caller's.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.search.enhancement.EnhancementManager;
import com.baidu.searchbox.search.enhancement.data.IEnhancementData;
import com.baidu.titan.runtime.Interceptable;

public class EnhancementCallback implements EnhancementManager.SearchEnhancementCallback {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdWindow bdWindow;

    public EnhancementCallback(BdWindow bdWindow) {
        this.bdWindow = bdWindow;
    }

    @Override
    public void onDataReady(final String query, String winId, final IEnhancementData enhancementData) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(8786, this, query, winId, enhancementData) != null) {
            return;
        }
        // Null data is dropped, and the query argument goes no further; only the data and window
        // id travel on with this callback.
        if (enhancementData != null) {
            bdWindow.mHandler.post(new EnhancementApplier(this, enhancementData, winId));
        }
    }
}

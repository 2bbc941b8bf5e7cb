/*
 * Pushes a new query into a window's search box, using the live view when the window is current
 * and the saved state otherwise. In both cases it updates the suggestion cache and tells it
 * whether the query changed.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.frame.data.HistoryRecommendManager;
import com.baidu.searchbox.ui.SimpleFloatSearchBoxLayout;
import com.baidu.titan.runtime.Interceptable;

public class SearchBoxStateRunnable implements Runnable {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdWindow bdWindow;
    public final String query;

    public SearchBoxStateRunnable(BdWindow window, String query) {
        this.bdWindow = window;
        this.query = query;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(8754, this) != null) {
            return;
        }
        if (bdWindow.mWindowsListener != null && bdWindow.mWindowsListener.getCurrentWindow() == bdWindow) {
            SimpleFloatSearchBoxLayout searchBoxView = bdWindow.mFrameView.getSearchbox();
            // The boolean from updateQuery becomes the third argument of setSugCache below.
            boolean urlChanged = searchBoxView.updateQuery(query);
            // The live view's state info is handed to the window after the update, so the window
            // sees the new query.
            bdWindow.loadSearchBoxStateInfo(searchBoxView.getSearchboxStateInfo());
            bdWindow.setSugCache(query, bdWindow.getCurrentUrl(), urlChanged);
            // Recommendations are requested only for the current window; a background window
            // updates only its state and the suggestion cache.
            HistoryRecommendManager.getInstance(bdWindow.getContext()).requestRecommend(query);
        } else if (bdWindow.mSearchBoxStateInfo != null) {
            boolean urlChanged = bdWindow.mSearchBoxStateInfo.updateQuery(query);
            bdWindow.setSugCache(query, bdWindow.getCurrentUrl(), urlChanged);
        }
    }
}

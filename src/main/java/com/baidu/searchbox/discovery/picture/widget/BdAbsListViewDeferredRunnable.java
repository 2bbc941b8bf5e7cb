/*
 * Runnable that ends a list's cached-drawing phase. It does nothing unless the list's
 * cachingStarted flag is set. When it is, it clears the flag, stops the children drawing from
 * cache and, unless the list keeps a persistent scrolling cache, also disables the children's
 * drawing caches. It then invalidates the list, unless the list always draws with its cache.
 */
package com.baidu.searchbox.discovery.picture.widget;

import com.baidu.titan.runtime.Interceptable;

public class BdAbsListViewDeferredRunnable implements Runnable {
    // Patch hook: a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    public final BdAbsListView listView;

    public BdAbsListViewDeferredRunnable(BdAbsListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(6678, this) != null) {
            return;
        }
        if (this.listView.cachingStarted) {
            this.listView.cachingStarted = false;
            BdAbsListView.setChildrenDrawnWithCacheEnabledOf(this.listView, false);
            // Bit 2 is ViewGroup's persistent scrolling-cache flag; while it is set, the
            // children's caches are kept for the next scroll.
            if ((this.listView.getPersistentDrawingCache() & 2) == 0) {
                BdAbsListView.setChildrenDrawingCacheEnabledOf(this.listView, false);
            }

            if (!this.listView.isAlwaysDrawnWithCacheEnabled()) {
                this.listView.invalidate();
            }
        }
    }
}

/*
 * One-shot global layout listener: on the first layout pass it tells PullToRefreshBase that its
 * layout is ready, then unregisters itself.
 */
package com.baidu.searchbox.ui.pullrefresh;

import android.view.ViewTreeObserver;

import com.baidu.titan.runtime.Interceptable;

public class PullToRefreshLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static Interceptable $ic;
    public final PullToRefreshBase pullToRefresh;

    public PullToRefreshLayoutListener(PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void onGlobalLayout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8272, this) == null) {
            PullToRefreshBase.onLayoutReady(this.pullToRefresh);
            // Removing itself keeps onLayoutReady from running again on every later layout pass.
            this.pullToRefresh.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}

/*
 * Runs after each layout pass of the tab strip and finishes a deferred scroll. It does so only
 * when the strip's pending-scroll flag is set: it scrolls the layout to its selected position with
 * no extra offset, then clears the flag so later layouts do not repeat the scroll until a new
 * indicator move sets it again.
 */
package com.baidu.searchbox.comic.slidingtab;

import android.view.ViewTreeObserver;

import com.baidu.titan.runtime.Interceptable;

public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static Interceptable $ic;
    public final SlidingTabLayout tabLayout;

    public GlobalLayoutListener(SlidingTabLayout slidingTabLayout) {
        this.tabLayout = slidingTabLayout;
    }

    @Override
    public void onGlobalLayout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44250, this) == null) {
            if (SlidingTabLayout.getTabStrip(this.tabLayout).getPendingScroll()) {
                this.tabLayout.scrollToTab(SlidingTabLayout.getSelectedPosition(this.tabLayout), 0);
                SlidingTabLayout.getTabStrip(this.tabLayout).setPendingScroll(false);
            }
        }
    }
}

/*
 * Pre-draw callback that marks the first draw after feed data is shown, for the channel's
 * performance stats. On its first call with a live observer, it unregisters itself, adds event
 * "P4" and marks the end as pending. It then resets the stats if the draw followed a load-more,
 * and finishes them if they report ended. A null or dead observer resets the stats instead, and
 * drawCount limits the P4 steps to the first call.
 */
package com.baidu.searchbox.feed.tab.view;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FirstDrawStatsListener implements ViewTreeObserver.OnPreDrawListener {
    public static Interceptable $ic;
    /**
     * When true, the stats are reset right after P4 is added and before the finish check.
     */
    public final boolean loadMore;
    public final BaseFeedPageView pageView;

    public long drawCount = 0;

    public FirstDrawStatsListener(BaseFeedPageView pageView, boolean z) {
        this.pageView = pageView;
        this.loadMore = z;
    }

    @Override
    public boolean onPreDraw() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12459, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        ViewTreeObserver viewTreeObserver = this.pageView.recyclerView.getViewTreeObserver();
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
            PerformanceStatsManager.getChannelStats(this.pageView.mChannelId).resetStats(true);
        } else {
            // Unregistering here keeps later frames from calling back. Returning true still lets
            // this frame draw.
            viewTreeObserver.removeOnPreDrawListener(this);
            if (this.drawCount == 0) {
                PerformanceStatsManager.getChannelStats(this.pageView.mChannelId).addEvent("P4");
                PerformanceStatsManager.getChannelStats(this.pageView.mChannelId).endPending = true;
                if (this.loadMore) {
                    PerformanceStatsManager.getChannelStats(this.pageView.mChannelId).resetStats(true);
                }
                if (PerformanceStatsManager.getChannelStats(this.pageView.mChannelId).isEnd()) {
                    PerformanceStatsManager.getChannelStats(this.pageView.mChannelId).finish();
                }
            }
        }
        // Counted on every path, so a dead observer on the first call also rules out the P4 steps
        // later.
        this.drawCount++;
        return true;
    }
}

/*
 * Pre-draw callback that marks the first draw of the recycler view after cached feed items are
 * shown, for the channel's performance stats. On its first call with a live observer, it
 * unregisters itself, adds event "P4", marks the end as pending and finishes the stats if they
 * report ended. It then resets the stats when the cached list is null or empty, or passes the
 * first cached item to the page view's validity check. A null or dead observer resets the stats
 * instead.
 */
package com.baidu.searchbox.feed.tab.view;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class CachedDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public static Interceptable $ic;
    /**
     * Items read from the cache. Only the first one is checked, and null or empty makes the stats
     * reset.
     */
    public final ArrayList cachedItems;
    public final BaseFeedPageView pageView;

    /**
     * Number of onPreDraw calls so far. The P4 steps run only while it is 0.
     */
    public long drawCount = 0;

    public CachedDrawListener(BaseFeedPageView pageView, ArrayList arrayList) {
        this.pageView = pageView;
        this.cachedItems = arrayList;
    }

    @Override
    public boolean onPreDraw() {
        // When the static hook is set and returns a result, that boolean is returned and nothing
        // below runs.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12461, this);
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
                if (PerformanceStatsManager.getChannelStats(this.pageView.mChannelId).isEnd()) {
                    PerformanceStatsManager.getChannelStats(this.pageView.mChannelId).finish();
                }
                if (this.cachedItems == null || this.cachedItems.size() == 0 || this.cachedItems.size() < 1) {
                    PerformanceStatsManager.getChannelStats(this.pageView.mChannelId).resetStats(true);
                } else {
                    this.pageView.checkStatsValidity((FeedBaseModel) this.cachedItems.get(0));
                }
            }
        }
        // Counted on every path, including the reset one, so a dead observer on the first call
        // also rules out the P4 steps later.
        this.drawCount++;
        return true;
    }
}

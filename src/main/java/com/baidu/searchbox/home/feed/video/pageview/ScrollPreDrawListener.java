/*
 * Pre-draw listener that closes the channel's load-performance measurement when the list is first
 * drawn after feeds are filtered. If the view tree observer is alive, it removes itself. On the
 * first call it logs an event, marks the stats as pending end, resets them for an empty list and
 * finishes them once they report an end. If the observer is not alive, it resets the stats
 * instead.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.feed.report.PerformanceStatsManager;

public class ScrollPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final FeedPageLoadCallback owner;
    public final boolean emptyList;
    /**
     * Counts calls; stats are recorded only at zero, so a call that arrives before the removal
     * takes effect adds nothing.
     */
    public long drawCount;

    public ScrollPreDrawListener(FeedPageLoadCallback owner, boolean emptyList) {
        this.owner = owner;
        this.emptyList = emptyList;
        drawCount = 0;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver observer = owner.fragment.feedRecyclerView.getViewTreeObserver();
        if (observer != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
            // 第一次绘制完成
            if (drawCount == 0) {
                PerformanceStatsManager.getChannelStats(owner.fragment.mChannelId).addEvent("");
                PerformanceStatsManager.getChannelStats(owner.fragment.mChannelId).endPending = true;
                if (emptyList) {
                    PerformanceStatsManager.getChannelStats(owner.fragment.mChannelId).resetStats(true);
                }
                if (PerformanceStatsManager.getChannelStats(owner.fragment.mChannelId).isEnd()) {
                    PerformanceStatsManager.getChannelStats(owner.fragment.mChannelId).finish();
                }
            }
        } else {
            PerformanceStatsManager.getChannelStats(owner.fragment.mChannelId).resetStats(true);
        }
        drawCount++;
        // Returning true lets the current draw go ahead.
        return true;
    }
}

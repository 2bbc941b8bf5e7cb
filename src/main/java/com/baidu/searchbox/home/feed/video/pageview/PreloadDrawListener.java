/*
 * One-shot pre-draw hook on the feed RecyclerView that records the first-draw performance event
 * for the channel. It finishes the channel's stats when they report an end. It then checks
 * visibility of the first loaded item, or resets the stats when no items were loaded.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class PreloadDrawListener implements ViewTreeObserver.OnPreDrawListener {
    // Hot-fix hook: a non-null result replaces the method body.
    public static Interceptable $ic;
    public final ChannelDataListener holder;
    public final ArrayList items;
    /**
     * Counts pre-draw calls; the first-draw work below runs only while it is still zero.
     */
    public long mDrawCounter;

    public PreloadDrawListener(ChannelDataListener channelDataListener, ArrayList arrayList) {
        this.holder = channelDataListener;
        this.items = arrayList;
        this.mDrawCounter = 0;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20340, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        ViewTreeObserver viewTreeObserver = this.holder.fragment.feedRecyclerView.getViewTreeObserver();
        // When the observer is null or no longer alive, the listener cannot be removed through it,
        // so only the channel stats are reset.
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
            PerformanceStatsManager.getChannelStats(this.holder.fragment.mChannelId).resetStats(true);
        } else {
            // The listener removes itself on its first call on a live observer, so later frames
            // normally do not reach it.
            viewTreeObserver.removeOnPreDrawListener(this);
            // Only the first draw records the stats and binds the first item.
            if (this.mDrawCounter == 0) {
                PerformanceStatsManager.getChannelStats(this.holder.fragment.mChannelId).addEvent("");
                PerformanceStatsManager.getChannelStats(this.holder.fragment.mChannelId).endPending = true;
                // finish runs only when the stats report isEnd after endPending has been set.
                if (PerformanceStatsManager.getChannelStats(this.holder.fragment.mChannelId).isEnd()) {
                    PerformanceStatsManager.getChannelStats(this.holder.fragment.mChannelId).finish();
                }
                // A null or empty item list resets the stats instead of checking visibility.
                if (this.items == null || this.items.size() == 0 || this.items.size() < 1) {
                    PerformanceStatsManager.getChannelStats(this.holder.fragment.mChannelId).resetStats(true);
                } else {
                    this.holder.fragment.checkVisibleItem((FeedBaseModel) this.items.get(0));
                }
            }
        }
        // The counter increases on every call, including calls made while the observer is dead.
        this.mDrawCounter++;
        // Returning true lets the current frame draw.
        return true;
    }
}

/*
 * Decides, for each RecyclerView child, whether the divider decoration draws a divider, using the
 * activity's presenter for view types and counts.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The divider shows when getItemViewType returns 1003 for the child and a detail item exists, or at the last
 * position while extras exist.
 */
public class VideoDetailItemFilter implements DividerDecoration.DividerFilter {
    public final VideoDetailNaActivity activity;

    public VideoDetailItemFilter(VideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isDividerVisible(RecyclerView.LayoutManager layoutManager,
                                    RecyclerView rv,
                                    View child,
                                    int adapterPosition) {
        // Null arguments or a negative position, such as RecyclerView.NO_POSITION (-1) for a child
        // being removed, never get a divider.
        if (layoutManager == null || rv == null || child == null || adapterPosition < 0) {
            return false;
        }
        if (layoutManager.getItemViewType(child) == 1003 && activity.detailPresenter.hasDetailItem()) {
            return true;
        } else if (activity.detailPresenter.getExtraCount() > 0
                && (adapterPosition + 1) == activity.detailPresenter.getItemCount()) {
            // The last-row case: with 10 items, position 9 gives 9 + 1 == 10.
            return true;
        }
        return false;
    }
}

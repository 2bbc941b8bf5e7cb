/*
 * Shows the video feed as two vertical staggered columns with 1dp gaps, reports no header and no
 * top bar, and logs exposure of visible items. Building the header registers this page with a
 * MiniVideoDataManager, so scroll requests from the data side reach scrollToPosition;
 * onViewDestroy clears that link again. Resume and pause toggle visibleItemsMarked, and the first
 * resume after each pause reports each visible model that is not yet checked. Most methods first
 * ask the static $ic hook, and a non-null result from it replaces the method's own work.
 */
package com.baidu.searchbox.home.feed.video.mini;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.home.feed.video.pageview.VideoFeedPageView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Two-span staggered video feed page. It acts as the scroll callback of a
 * MiniVideoDataManager so the data manager can move the list.
 */
public class MiniVideoFeedPageView extends VideoFeedPageView
        implements MiniVideoDataManager.ScrollCallback {
    /**
     * Shared static hook; when null, every method here runs its own body.
     */
    public static Interceptable $ic;
    /** Set once the visible items since the current resume have been logged as shown. */
    public boolean visibleItemsMarked;

    public MiniVideoFeedPageView(int fromType) {
        super(fromType);
    }

    @Override
    public View createHeaderView(Activity activity, Bundle arguments) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(20676, this, activity, arguments);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // The registration below needs the data manager that the superclass set up, so it runs
        // after the base header is built.
        View headerView = super.createHeaderView(activity, arguments);

        // Registered when the header is built and removed again in onViewDestroy, so scroll requests
        // reach this page only between those two calls.
        if (null != feedModelManager && feedModelManager instanceof MiniVideoDataManager) {
            ((MiniVideoDataManager) feedModelManager).setScrollCallback(this);
        }
        return headerView;
    }

    @Override
    protected boolean isHeaderShown() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20680, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returning false tells the base page view that this feed has no header.
        return false;
    }

    @Override
    public void onViewResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20677, this) != null) {
            return;
        }
        super.onViewResume();

        // Exposure logging runs once per resume. The flag is set at the first resume and
        // cleared in onViewPause, so the next resume logs again.
        if (!visibleItemsMarked) {
            visibleItemsMarked = true;
            markVisibleItemsShown();
        }
    }

    @Override
    public void onViewPause() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20678, this) != null) {
            return;
        }
        visibleItemsMarked = false;
        super.onViewPause();
    }

    @Override
    public void onViewDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20679, this) != null) {
            return;
        }
        super.onViewDestroy();

        // Unregisters only after the base teardown; otherwise the data manager would keep a
        // reference to a destroyed page and could still scroll it.
        if (feedModelManager != null && feedModelManager instanceof MiniVideoDataManager) {
            ((MiniVideoDataManager)feedModelManager).setScrollCallback((MiniVideoDataManager.ScrollCallback) null);
        }
    }

    protected boolean isTopBarEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20683, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // False disables the top bar for this page.
        return false;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20681, this);
            if (result != null) {
                return (RecyclerView.LayoutManager) result.objValue;
            }
        }
        // Two spans in vertical orientation (1 is StaggeredGridLayoutManager.VERTICAL), so items
        // fill two columns that scroll up and down.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, 1);
        // 0 is GAP_HANDLING_NONE: the manager does not move items around later to close gaps
        // between the columns.
        staggeredGridLayoutManager.setGapStrategy(0);
        return staggeredGridLayoutManager;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20682, this);
            if (result != null) {
                return (RecyclerView.ItemDecoration) result.objValue;
            }
        }
        // One dp in pixels, e.g. 3px on a density-3 screen; SpacingItemDecoration uses it as the
        // gap on every side it sets.
        int d05 = DisplayUtils.dip2px(mContext, 1f);
        RecyclerView.ItemDecoration divider = new SpacingItemDecoration(d05);
        return divider;
    }

    @Override
    public void scrollToPosition(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(20688, this, position) != null) {
            return;
        }
        // Negative positions, such as -1 for "no position", are ignored rather than passed to the
        // RecyclerView.
        if (position > -1) {
            feedRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * 统计展示日志
     */
    private void markVisibleItemsShown() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20684, this) != null) {
            return;
        }
        int firstVisibleItem = getFirstVisiblePosition();
        int lastVisibleItem = getLastVisiblePosition();
        // A position of -1 or less means the list has no visible items yet, so nothing is logged.
        if (feedModelManager == null || firstVisibleItem <= -1 || lastVisibleItem <= -1) {
            return;
        }
        // The bounds are read again on each pass; with visible positions 3 to 6 this checks up to
        // four models, both ends included.
        for (int i = getFirstVisiblePosition(); i <= getLastVisiblePosition(); i++) {
            FeedBaseModel model = feedModelManager.getFeedAt(i);
            // isChecked marks a model as already reported, so a model stays logged once even when
            // it is visible across several resumes.
            if (model != null && !model.isChecked) {
                onItemShown(model);
                // isChecked is still false at this point, so only hasMore decides whether the
                // model gets the current time in milliseconds as its extra value.
                if (!model.isChecked && !model.hasMore) {
                    model.extra = String.valueOf(System.currentTimeMillis());
                }
                model.isChecked = true;
            }
        }
    }

    /**
     * Adds the spacing as item offsets based on which of the two columns an item sits in.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public static Interceptable $ic;
        public int spacing;

        public SpacingItemDecoration(int space) {
            spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[5];
                args[0] = outRect;
                args[1] = view;
                args[2] = parent;
                args[3] = state;
                if (interceptable.invokeCommon(20674, this, args) != null) {
                    return;
                }
            }
            // Top and bottom are set first, so a view without staggered layout params keeps
            // spacing on both and no side offsets.
            outRect.bottom = spacing;
            outRect.top = spacing;
            if(view.getLayoutParams() == null ||
                     !(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)){
                return;
            }

            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // Left column: spacing on the right makes the single gap between the columns, and only
            // the bottom spacing separates rows. With spacing 3, a left item gets right 3 and
            // bottom 3, and a right item gets only bottom 3.
            if (spanIndex == 0) {
                outRect.right = spacing;
                outRect.top = 0;
            } else if (spanIndex == 1){
                outRect.top = 0;
            } else {
                // Reached for any span index other than 0 or 1, for example -1 when the span is
                // not yet assigned; such an item keeps top and bottom spacing and gains left
                // spacing.
                outRect.left = spacing;
            }
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(20685, this, refreshing) != null) {
            return;
        }
        // The refreshing flag is not used; when both the list and the adapter exist, the current
        // adapter is told that all of its data changed, and nothing happens otherwise.
        if (null != feedRecyclerView
                && feedAdapter != null) {
            feedRecyclerView.getAdapter().notifyDataSetChanged();

        }
    }
}

package com.baidu.searchbox.liveshow.presenter.widget;

import android.support.v7.widget.RecyclerView;

public class LoadScrollListener extends RecyclerView.OnScrollListener {

    public final LoadRecyclerView recyclerView;

    public LoadScrollListener(final LoadRecyclerView view) {
        recyclerView = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // While the list scrolls vertically, loading is enabled again on every scroll state change, before the
        // idle check below.
        if (LoadRecyclerView.getLinearLayoutManager(this.recyclerView).canScrollVertically()) {
            LoadRecyclerView.setLoadEnabled(this.recyclerView, true);
        }
        // once scrolling stops at either end of the list, request loading there
        if (newState == RecyclerView.SCROLL_STATE_IDLE && LoadRecyclerView.getLinearLayoutManager(this.recyclerView).getChildCount() != 0) {
            // The last-visible check comes first, so when both ends match only the bottom load is
            // requested.
            if (LoadRecyclerView.getLinearLayoutManager(this.recyclerView).findLastVisibleItemPosition() == LoadRecyclerView.getLinearLayoutManager(this.recyclerView).getItemCount() - 1) {
                LoadRecyclerView.callNotifyLoadBottom(this.recyclerView);
            } else if (LoadRecyclerView.getLinearLayoutManager(this.recyclerView).findFirstVisibleItemPosition() == 0) {
                LoadRecyclerView.callNotifyLoadTop(this.recyclerView);
            }
            // Loading is disabled after every idle stop with children, whether or not a load was
            // requested.
            LoadRecyclerView.setLoadEnabled(this.recyclerView, false);
        }
    }
}

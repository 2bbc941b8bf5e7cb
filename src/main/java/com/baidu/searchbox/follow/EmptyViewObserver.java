package com.baidu.searchbox.follow;

import android.support.v7.widget.RecyclerView;

/**
 * Watches the list's adapter and shows the list or its empty view again after each data change.
 */
public class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

    public final MyRecyclerView recyclerView;

    public EmptyViewObserver(MyRecyclerView view) {
        recyclerView = view;
    }

    @Override
    public void onChanged() {
        recyclerView.updateEmptyView();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        recyclerView.updateEmptyView();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        recyclerView.updateEmptyView();
    }
}

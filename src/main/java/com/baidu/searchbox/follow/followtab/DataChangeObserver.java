/*
 * Relays adapter change events to the MyRecyclerView it was built with, so that a full change, an
 * insertion or a removal each reaches the view through one onDataSetChanged call. Positions and
 * counts are dropped, and range-change and move events keep the base class's empty handling.
 */
package com.baidu.searchbox.follow.followtab;

import android.support.v7.widget.RecyclerView;

public class DataChangeObserver extends RecyclerView.AdapterDataObserver {

    public final MyRecyclerView recyclerView;

    public DataChangeObserver(MyRecyclerView view) {
        recyclerView = view;
    }

    @Override
    public void onChanged() {
        recyclerView.onDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        recyclerView.onDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        recyclerView.onDataSetChanged();
    }

}

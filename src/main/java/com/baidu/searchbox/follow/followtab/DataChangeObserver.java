package com.baidu.searchbox.follow.followtab;

import android.support.v7.widget.RecyclerView;

public class DataChangeObserver extends RecyclerView.c {

    public final MyRecyclerView recyclerView;

    public DataChangeObserver(MyRecyclerView view) {
        recyclerView = view;
    }

    @Override
    public void onChanged() {
        MyRecyclerView.refreshOnDataSetChanged(recyclerView);
    }

    @Override
    public void H(int positionStart, int itemCount) {
        MyRecyclerView.refreshOnDataSetChanged(recyclerView);
    }

    @Override
    public void I(int positionStart, int itemCount) {
        MyRecyclerView.refreshOnDataSetChanged(recyclerView);
    }

}

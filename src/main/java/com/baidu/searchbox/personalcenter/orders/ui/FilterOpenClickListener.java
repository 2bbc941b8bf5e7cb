package com.baidu.searchbox.personalcenter.orders.ui;

import android.view.View;

public class FilterOpenClickListener implements View.OnClickListener {
    public final OrderFilterActivity activity;

    public FilterOpenClickListener(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only delegates to resetSelection; the clicked view is not used.
        this.activity.resetSelection();
    }
}

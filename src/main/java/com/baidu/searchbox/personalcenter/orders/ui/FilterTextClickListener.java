package com.baidu.searchbox.personalcenter.orders.ui;

import android.view.View;
import android.widget.TextView;

public class FilterTextClickListener implements View.OnClickListener {
    public final OrderFilterActivity activity;
    public final TextView textView;

    public FilterTextClickListener(OrderFilterActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Passes the TextView captured at construction, not the clicked view v, to selectItem.
        this.activity.selectItem(this.textView);
    }
}

/*
 * Click handler that closes the order filter screen, setting RESULT_CANCELED before finish so the
 * caller sees a cancel and no filter extras.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import android.app.Activity;
import android.view.View;

public class FilterCancelClickListener implements View.OnClickListener {
    public final OrderFilterActivity activity;

    public FilterCancelClickListener(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}

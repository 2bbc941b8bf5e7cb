/*
 * Handles the confirm tap by having the activity first build its final selection data and then
 * handle it.
 */
package com.baidu.searchbox.account.im;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final SelectFriendListActivity activity;

    public ConfirmClickListener(SelectFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.generateFinalData();
        activity.handleFinalData();
    }
}

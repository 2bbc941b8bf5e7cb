/*
 * Click handler that first builds the activity's final data and only then shows the delete alert,
 * so the alert runs after that data is ready.
 */
package com.baidu.searchbox.account.im;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final GroupMemberListActivity activity;

    public DeleteClickListener(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.generateFinalData();
        activity.showDeleteAlert();
    }
}

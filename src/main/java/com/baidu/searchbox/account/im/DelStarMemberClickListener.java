/*
 * Click handler that passes both the activity and its current group id to the activity's static
 * star-member deletion routine.
 */
package com.baidu.searchbox.account.im;

import android.view.View;

public class DelStarMemberClickListener implements View.OnClickListener {
    public final GroupMemberListActivity activity;

    public DelStarMemberClickListener(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GroupMemberListActivity.delStarMember(activity, activity.mGroupId);
    }
}

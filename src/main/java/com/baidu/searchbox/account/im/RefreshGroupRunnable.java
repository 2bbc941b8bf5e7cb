/*
 * Reloads group data by requesting the group info first and then the member uid list.
 */
package com.baidu.searchbox.account.im;

public class RefreshGroupRunnable implements Runnable {
    public final GroupMemberListActivity activity;

    public RefreshGroupRunnable(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getGroupInfo();
        activity.getGroupMemberUidList();
    }
}

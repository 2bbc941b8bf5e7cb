/*
 * Receives the loaded groups, stores them on the activity and sorts them there, then posts a
 * GroupListUpdater to the UI thread.
 */
package com.baidu.searchbox.account.im;

import java.util.List;

/**
 * Called when the working thread finish loading the group data.
 */
public class GroupListLoadListener implements GroupInfoManager.GroupWrapCallback {
    public final GroupListActivity activity;

    public GroupListLoadListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int watchType, List<GroupWrapInfo> groups) {
        activity.mData = groups;
        // Sorting happens before the post, so the updater hands a sorted list to the adapter.
        activity.sortByGroupId(activity.mData);
        activity.runOnUiThread(new GroupListUpdater(this));
    }
}

/*
 * Handles a click on the group list. It records a "group_click" statistics event, then opens the
 * activity's chat window for the group at the clicked position, using that group's id and display
 * name.
 */
package com.baidu.searchbox.account.im;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.follow.FollowUtils;

/**
 * A listener to launch the chat window, triggered when user was clicking the group item.
 */
public class GroupItemClickListener implements AdapterView.OnItemClickListener  {

    public final GroupListActivity activity;

    public GroupItemClickListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        FollowUtils.statFollowClick("group_click");
        // The event is recorded even when the data is null or empty; only the launch is skipped.
        // The position indexes mData directly, so mData must be in the same order as the adapter's
        // items.
        if (activity.mData != null && activity.mData.size() > 0) {
            GroupWrapInfo groupInfo = activity.mData.get(position);
            activity.launchChatWindow(
                    groupInfo.getGroupid(),
                    groupInfo.getDisplayName());
        }
    }
}

/*
 * Opens the group list activity from the follow list with a slide-in-from-right transition and
 * logs the click as group.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.account.im.GroupListActivity;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.follow.FollowUtils;

public class GroupListClickListener implements View.OnClickListener {
    public final FollowListView followListView;

    public GroupListClickListener(FollowListView followListView) {
        this.followListView = followListView;
    }

    @Override
    public void onClick(View view) {
        // Set before the launch so that the new activity picks up these enter and exit animations.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.hold, R.anim.hold, R.anim.slide_out_to_right);
        GroupListActivity.launchGroupListActivity(FollowListView.getContext(this.followListView));
        FollowUtils.statFollowClick("group");
    }
}

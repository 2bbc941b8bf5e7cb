/*
 * Reacts to the result of a follow-back request for one fan list entry. It updates that entry and
 * tells the user with a toast. Both outcomes clear the pending flag that was set when the follow
 * button was tapped, then redraw the list so the button leaves its waiting state.
 */
package com.baidu.searchbox.follow.fan;

import com.baidu.searchbox.R;
import com.baidu.searchbox.follow.fan.data.FanItem;
import com.baidu.searchbox.follow.followtab.FollowActionResult;
import com.baidu.searchbox.follow.followtab.FollowTabManager;
import com.baidu.searchbox.sociality.Relation;

public class FanFollowAddCallback implements FollowTabManager.FollowActionListener {

    public final FanListActivity activity;
    public final FanItem fanItem;

    public FanFollowAddCallback(FanListActivity activity, FanItem fanItem) {
        this.activity = activity;
        this.fanItem = fanItem;
    }

    @Override
    public void onSuccess(FollowActionResult data, int action) {
        fanItem.followPending = false;
        // This person is already listed as a follower, so following back makes the relation
        // mutual.
        fanItem.relation = Relation.FOLLOW_EACH_OTHER.getRelation();
        FanListActivity.getAdapter(activity).notifyDataSetChanged();

        FanListActivity.showToast(activity, R.string.follow_add_success);
    }

    @Override
    public void onFailure() {
        fanItem.followPending = false;
        FanListActivity.getAdapter(activity).notifyDataSetChanged();

        FanListActivity.showToast(activity, R.string.follow_add_failure);
    }

}

/*
 * Opens a top-bar group when it is tapped. It hides the entry's red dot, sets the slide-in
 * transition for the next activity, records the entry in the top-bar store, runs the group's
 * command and logs the click under the entry id.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.follow.followaddrlist.db.TopBarDao;
import com.baidu.searchbox.follow.followaddrlist.db.TopBarItem;
import com.baidu.searchbox.util.Utility;

public class GroupClickListener implements View.OnClickListener {
    public final FollowListView.TopEntryHolder holder;
    public final TopBarItem groupItem;

    public GroupClickListener(FollowListView.TopEntryHolder holder, TopBarItem item) {
        this.holder = holder;
        this.groupItem = item;
    }

    @Override
    public void onClick(View view) {

        FollowListView.TopEntryHolder.getRedDot(holder).setVisibility(View.INVISIBLE);
        // Set before invokeCommand, which may start the next activity.
        BaseActivity.setNextPendingTransition(
                R.anim.slide_in_from_right, R.anim.hold, R.anim.hold, R.anim.slide_out_to_right);
        // Stores the holder's current entry, while the command that runs next comes from the
        // groupItem captured at construction.
        new TopBarDao(FollowListView.getContext(this.holder.followListView), FollowListView.getUid(this.holder.followListView)).addItem(FollowListView.TopEntryHolder.getEntry(this.holder));
        Utility.invokeCommand(AppContextHolder.getAppContext(), groupItem.getType());
        FollowUtils.statFollowClick(FollowListView.TopEntryHolder.getEntry(this.holder).getId());
    }
}

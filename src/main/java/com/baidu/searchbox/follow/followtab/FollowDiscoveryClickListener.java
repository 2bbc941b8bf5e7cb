/*
 * Click handler for a bar row backed by a subscription item; it runs the subtitle as a command,
 * logs a category-3 click, refreshes the list and clears the row's tips.
 */
package com.baidu.searchbox.follow.followtab;

import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.util.Utility;

public class FollowDiscoveryClickListener implements View.OnClickListener
{
    public FollowDiscoveryClickListener(FollowTabRecyclerAdapter adapter,FollowSubscriptionItem item) {
        this.item = item;
        this.adapter = adapter;
    }

    public final FollowTabRecyclerAdapter adapter;
    public final FollowSubscriptionItem item;

    @Override
    public void onClick(View view) {
        Utility.invokeCommand(AppContextHolder.getAppContext(), item.getSubtitle());
        adapter.recordAction(item, 3);
        adapter.notifyDataSetChanged();
        adapter.recordFollowClick(item.getId());
        // Only an item whose id equals "discovery", ignoring case, reports the explore-switch
        // statistic, passing which bar layout the adapter chose.
        if("discovery".equalsIgnoreCase(item.getId())){
            FollowUtils.statExploreSwitch(adapter.normalUi);
        }
    }

}

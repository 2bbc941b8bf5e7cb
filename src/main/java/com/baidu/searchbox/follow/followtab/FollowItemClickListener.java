/*
 * Click handler for a followed-item row: it runs the subtitle as a command, logs a category-2
 * click, refreshes the list, clears tips and reports an "items" interest statistic.
 */
package com.baidu.searchbox.follow.followtab;

import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.util.Utility;

public class FollowItemClickListener implements View.OnClickListener
{

    public FollowItemClickListener(FollowTabRecyclerAdapter adapter,FollowDetailItem item) {
        this.item = item;
        this.adapter = adapter;
    }

    public final FollowTabRecyclerAdapter adapter;
    public final FollowDetailItem item;

    @Override
    public void onClick(View view) {
        Utility.invokeCommand(AppContextHolder.getAppContext(), item.getSubtitle());
        adapter.recordAction(item, 2);
        // Clearing the remind type before the refresh makes the rebind hide the red dot and drop
        // the bracketed remind prefix.
        item.setRemindType("0");
        adapter.notifyDataSetChanged();
        adapter.recordFollowClick(item.getId());
        FollowUtils.statInterestClick("items");
    }



}

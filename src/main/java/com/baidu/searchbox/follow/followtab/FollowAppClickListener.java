/*
 * Click handler for a top app row: it runs the row's subtitle as a command, logs a category-1
 * click, refreshes the whole list, clears the row's new-item tips and reports a "tools" interest
 * statistic.
 */
package com.baidu.searchbox.follow.followtab;

import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.util.Utility;

public class FollowAppClickListener implements View.OnClickListener
{

    public FollowAppClickListener(FollowTabRecyclerAdapter adapter,FollowAppItem item) {
        this.item = item;
        this.adapter = adapter;
    }

    public final FollowTabRecyclerAdapter adapter;
    public final FollowAppItem item;

    @Override
    public void onClick(View view) {

        Utility.invokeCommand(AppContextHolder.getAppContext(), item.getSubtitle());
        adapter.recordAction(item, 1);
        adapter.notifyDataSetChanged();
        adapter.recordFollowClick(item.getId());
        FollowUtils.statInterestClick("tools");
    }
}

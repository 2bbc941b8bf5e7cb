/*
 * Hooks the pull-to-refresh list. Pulling down ends the refresh at once without fetching anything,
 * while pulling up loads more fans through the activity.
 */
package com.baidu.searchbox.follow.fan;

import android.widget.ListView;

import com.baidu.searchbox.ui.pullrefresh.PullToRefreshBase;

public class FanListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    public final FanListActivity activity;

    public FanListRefreshListener(FanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Stops the refresh indicator straight away; nothing is reloaded on pull-down.
        FanListActivity.getRefreshView(activity).setRefreshing(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        FanListActivity.loadFanList(activity);
    }

}

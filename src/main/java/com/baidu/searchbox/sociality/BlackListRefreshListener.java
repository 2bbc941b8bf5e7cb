/*
 * Links the blacklist's pull-to-refresh list to loading: pulling up asks the activity for the next
 * page, while pulling down does nothing.
 */
package com.baidu.searchbox.sociality;

import android.widget.ListView;

import com.baidu.searchbox.ui.pullrefresh.PullToRefreshBase;

public class BlackListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    public final BlackListActivity activity;

    public BlackListRefreshListener(BlackListActivity activity1) {
        this.activity = activity1;
    }

    /**
     * Left empty, so a pull-down triggers no reload.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        BlackListActivity.loadBlackList(activity);
    }
}

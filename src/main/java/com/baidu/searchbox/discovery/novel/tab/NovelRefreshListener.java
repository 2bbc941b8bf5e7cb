/*
 * Pull-to-refresh listener for the bookshelf list. A pull down with no network shows a connection
 * failure toast, updates the tab's welfare layout and passes false and null to
 * updateHeaderResultFrom instead of refreshing. With a network it asks the tab to refresh, and a
 * pull up does nothing.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.widget.ListView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.ui.pullrefresh.PullToRefreshBase;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class NovelRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    public static Interceptable $ic;
    public final NovelBookShelfTab shelfTab;

    public NovelRefreshListener(NovelBookShelfTab novelBookShelfTab) {
        this.shelfTab = novelBookShelfTab;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49353, this, refreshView) == null) {
            // Connectivity is checked against the tab's host context, and the early return means
            // triggerRefresh is never called while offline.
            if (!NetworkUtils.isNetworkConnected(NovelBookShelfTab.getHostContext(this.shelfTab))) {
                ToastBuilder.makeText(NovelBookShelfTab.getHostContext(this.shelfTab), R.string.card_connect_failure).show();
                NovelBookShelfTab.callUpdateWelfareLayout(this.shelfTab);
                NovelBookShelfTab.updateHeaderResultFrom(this.shelfTab, false, null);
                return;
            }
            NovelBookShelfTab.triggerRefresh(this.shelfTab);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Interceptable interceptable = $ic;
        // The body is empty, so a pull up has no effect here.
        if (interceptable == null || interceptable.invokeL(49354, this, refreshView) == null) {
        }
    }
}

/*
 * Handles actions picked in the feed-detail popup that ShowFeedMenuTask opens, and reaches the
 * fragment through that task. A report action asks the fragment to process a report with source
 * "page". An unlike action queues the page's item and tab ids in the feed item queue and shows a
 * not-recommended toast. The more-interest action does nothing.
 */
package com.baidu.searchbox.home.fragment;

import android.widget.Toast;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.data.FeedItemQueue;
import com.baidu.searchbox.feed.model.FeedNidTab;
import com.baidu.searchbox.feed.util.ToastUtils;
import com.baidu.searchbox.feed.widget.feedback.PopupHolder;
import com.baidu.titan.runtime.Interceptable;

/**
 * feed详情菜单点击事件回调
 */
public class FeedMenuCallback implements PopupHolder.PopupActionListener {

    // Titan 补丁拦截入口
    public static Interceptable $ic;

    public final ShowFeedMenuTask menuTask;

    public FeedMenuCallback(ShowFeedMenuTask task) {
        this.menuTask = task;
    }

    @Override
    public void onMoreInterestClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23275, this) != null) {
            return;
        }
    }

    @Override
    public void onReport() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23276, this) != null) {
            return;
        }
        menuTask.homeFragment.processReport("page");
    }

    @Override
    public void onUnlike() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23277, this) != null) {
            return;
        }
        // The item id and tab id from the page's back data form the queued entry, so mPageBackData
        // must be non-null when unlike is chosen.
        FeedNidTab feedNidTab = new FeedNidTab(menuTask.homeFragment.mPageBackData.itemId, menuTask.homeFragment.mPageBackData.tabId);
        FeedItemQueue.getInstance().addItem(feedNidTab);
        ToastUtils.showToastSafely(R.string.page_not_recommended, Toast.LENGTH_SHORT);
    }
}

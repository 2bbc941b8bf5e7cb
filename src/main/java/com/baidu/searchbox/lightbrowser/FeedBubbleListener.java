/*
 * Handles actions picked in the page feedback popup that FeedBubbleShower opens over the toolbar,
 * reaching the activity through parent. Report asks the activity to process a report with the
 * source "page". Unlike queues the page's item id and tab id from mPageBackData into FeedItemQueue
 * and shows the "page not recommended" toast. The more-interest action does nothing beyond the $ic
 * check.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.data.FeedItemQueue;
import com.baidu.searchbox.feed.model.FeedNidTab;
import com.baidu.searchbox.feed.util.ToastUtils;
import com.baidu.searchbox.feed.widget.feedback.PopupHolder;
import com.baidu.titan.runtime.Interceptable;

public class FeedBubbleListener implements PopupHolder.PopupActionListener {
    public static Interceptable $ic;
    public final FeedBubbleShower parent;

    public FeedBubbleListener(FeedBubbleShower feedBubbleShower) {
        this.parent = feedBubbleShower;
    }

    @Override // com.baidu.searchbox.feed.widget.feedback.PopupHolder.PopupActionListener
    public void onMoreInterestClick() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(26806, this) == null) {
        }
    }

    @Override // com.baidu.searchbox.feed.widget.feedback.PopupHolder.PopupActionListener
    public void onReport() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(26807, this) == null) {
            this.parent.activity.processReport("page");
        }
    }

    @Override // com.baidu.searchbox.feed.widget.feedback.PopupHolder.PopupActionListener
    public void onUnlike() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(26808, this) == null) {
            // Ids are read from the activity's mPageBackData at click time, not from the value the
            // popup was built with.
            FeedItemQueue.getInstance().addItem(new FeedNidTab(this.parent.activity.mPageBackData.itemId, this.parent.activity.mPageBackData.tabId));
            ToastUtils.showToastSafely(R.string.page_not_recommended, 0);
        }
    }
}

/*
 * Handles the feedback popup's actions for one feed item, holding the page view, the item and its
 * index. Unlike removes the item from the page and shows a not-recommended toast. The
 * more-interest action runs the interest scheme as a command in the page's context. Each handler
 * first offers the call to the static hook and runs its own body only when the hook is unset or
 * returns null.
 */
package com.baidu.searchbox.feed.tab.view;

import android.util.Log;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedInterestConfig;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.widget.feedback.PopupHolder;
import com.baidu.titan.runtime.Interceptable;

public class FeedItemActionListener implements PopupHolder.PopupActionListener {
    public static Interceptable $ic;
    public final FeedBaseModel feedItem;
    /**
     * Passed together with feedItem to removeFeedItem, so both describe the item the popup was
     * opened for.
     */
    public final int itemIndex;
    public final BaseFeedPageView pageView;

    public FeedItemActionListener(BaseFeedPageView pageView, FeedBaseModel feedBaseModel, int i) {
        this.pageView = pageView;
        this.feedItem = feedBaseModel;
        this.itemIndex = i;
    }

    @Override
    public void onUnlike() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12457, this) == null) {
            // The item is removed before the toast is shown, and the toast uses the page's
            // context.
            this.pageView.removeFeedItem(this.feedItem, this.itemIndex, true);
            ToastBuilder.makeText(this.pageView.mContext, FeedResources.FeedResourceIds.feed_not_recommended).show();
        }
    }

    @Override
    public void onReport() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12456, this) == null) {
            return;
        }
    }

    @Override
    public void onMoreInterestClick() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12455, this) == null) {
            if (BaseFeedPageView.DEBUG) {
                Log.d("MT-PageView", "onMoreInterestClick");
            }
            // The scheme is read from the shared interest config at click time, not taken from the
            // item.
            FeedState.getFeedContext().invokeCommand(this.pageView.mContext, FeedInterestConfig.getInterest().scheme);
        }
    }
}

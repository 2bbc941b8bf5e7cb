/*
 * Receives the results of the dislike popup that ActionBarController opens. onUnlike queues the
 * item's nid and tab in FeedItemQueue and shows a toast, and onReport asks the host Activity to
 * open its report flow with "page".
 */
package com.baidu.searchbox.discovery.picture.ad;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.picture.PictureBrowseCallback;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedItemQueue;
import com.baidu.searchbox.feed.model.FeedItemInfo;
import com.baidu.searchbox.feed.model.FeedNidTab;
import com.baidu.searchbox.feed.widget.feedback.PopupHolder;
import com.baidu.titan.runtime.Interceptable;

public class DislikeCallback implements PopupHolder.PopupActionListener {
    public static Interceptable $ic;
    /**
     * Controller whose host Activity onReport uses.
     */
    public final ActionBarController owner;
    /**
     * Feedback model built in showDislikeDialog; supplies the item and tab ids.
     */
    public final FeedItemInfo model;

    public DislikeCallback(ActionBarController controller, FeedItemInfo model) {
        this.owner = controller;
        this.model = model;
    }

    @Override
    public void onUnlike() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(5124, this) == null) {
            FeedItemQueue.getInstance().addItem(new FeedNidTab(this.model.itemId, this.model.tabId));
            ToastBuilder.makeText(FeedState.getAppContext(), R.string.page_not_recommended).setDuration(2).show();
        }
    }

    @Override
    public void onReport() {
        // Requires the host Activity to implement PictureBrowseCallback.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(5123, this) == null) {
            ((PictureBrowseCallback) ActionBarController.getActivity(this.owner)).openReport("page");
        }
    }

    @Override
    public void onMoreInterestClick() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(5122, this) == null) {
            return;
        }
    }
}

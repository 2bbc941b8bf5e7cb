/*
 * Receives the outcome of the ad request that AdLoadRunnable.run starts through the page's data
 * manager, and either places the returned model in the feed or reports why an ad was dropped. When
 * the holder carries a model, it overwrites the slot of the requested item's parent, but only if
 * that slot lies below the last visible row, so rows the user has already seen are not swapped. A
 * successful write redraws that row, stores the model under the parent's id and sends a feed click
 * report. Every discard report goes through the page view with the tab id, the searchbox page type
 * and one abandon type, and is sent only when the fetched item is an ad.
 */
package com.baidu.searchbox.feed.tab.view;

import com.baidu.searchbox.feed.data.FeedDataManager;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedDataHolder;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.parser.FeedAdValidator;
import com.baidu.searchbox.feed.util.FeedUtil;

/**
 * Handles the result of an ad request for a feed item
 */
public class AdLoadResultCallback implements FeedDataManager.AdLoadCallback {

    /**
     * The runnable that made the request: its loader leads to the page view, data manager and
     * adapter, and its item is the feed entry the ad was requested for.
     */
    public final AdLoadRunnable task;

    public AdLoadResultCallback(AdLoadRunnable task) {

        this.task = task;
    }

    /**
     * A null holder ends the call with no placement and no report.
     */
    @Override
    public void onAdItemFetched(FeedDataHolder dataHolder, FeedBaseModel.FeedModelPosition adItemModel, int layoutId) {
        if (dataHolder != null) {
            // This flag gates every discard report below; non-ad models are still placed the same
            // way but are never reported.
            boolean isAdItem = FeedAdValidator.isAdItem(adItemModel.model);
            FeedItemData.ExtraInfo extraInfo = null;
            // When model is null, extraInfo comes from the ad item model, so the REQUEST_ERROR
            // report below carries it.
            if (isAdItem && dataHolder.model != null && dataHolder.model.itemData != null) {
                extraInfo = dataHolder.model.itemData.extraInfo;
            } else if (isAdItem) {
                extraInfo = adItemModel.model.itemData.extraInfo;
            }

            if (dataHolder.model == null) {
                if (isAdItem) {
                    // discard type: 请求失败/广告加载失败
                    if (!(200 == layoutId && "0".equals(dataHolder.name))) {
                        task.loader.pageView.reportAdAction(
                                task.loader.pageView.dataManager.getTabId(),
                                ADRequester.PageType.DA_PAGE_SEARCHBOX.type,
                                ADRequester.ActionType.DISCARD,
                                ADRequester.AdsAbandonType.REQUEST_ERROR,
                                extraInfo);
                    }
                }
            } else {
                // A negative index means the requested item is no longer in the data manager's
                // list, so nothing is placed and the call returns.
                int index = task.loader.pageView.dataManager.indexOfFeed(task.item);

                if (index < 0) {
                    // discard type: 客户端数据放置错误
                    if (isAdItem) {
                        task.loader.pageView.reportAdAction(
                                task.loader.pageView.dataManager.getTabId(),
                                ADRequester.PageType.DA_PAGE_SEARCHBOX.type,
                                ADRequester.ActionType.DISCARD,
                                ADRequester.AdsAbandonType.CLIENT_DATA_ERROR,
                                extraInfo);
                    }
                    return;
                }

                // The model goes to the parent's index, not the item's; the item's index above
                // only confirms the item is still present.
                int position = task.loader.pageView.dataManager.indexOfFeed(task.item.parent);

                int lastViewPosition = task.loader.pageView.getLastVisiblePosition();

                FeedBaseModel model = dataHolder.model;

                // Example: with last visible position 7, a parent at 9 is replaced and redrawn,
                // while a parent at 5 or 7 is left alone and reported as scrolled past.
                if (position > lastViewPosition) {
                    //refresh the inserted position of main data source
                    if (task.loader.pageView.dataManager.setFeedAt(position, model)) {
                        task.loader.pageView.adapter.notifyItemChanged(position);

                        task.loader.pageView.dataManager.saveFeedByKey(task.item.parent.id, model);
                        FeedUtil.reportFeedClick(null, model.id, "5", String.valueOf(position));
                    } else {
                        // discard type: 客户端数据放置错误
                        if (isAdItem) {
                            task.loader.pageView.reportAdAction(
                                    task.loader.pageView.dataManager.getTabId(),
                                    ADRequester.PageType.DA_PAGE_SEARCHBOX.type,
                                    ADRequester.ActionType.DISCARD,
                                    ADRequester.AdsAbandonType.CLIENT_DATA_ERROR,
                                    extraInfo);
                        }
                    }
                } else {
                    // discard type: 滑动过快
                    if (isAdItem) {
                        task.loader.pageView.reportAdAction(
                                task.loader.pageView.dataManager.getTabId(),
                                ADRequester.PageType.DA_PAGE_SEARCHBOX.type,
                                ADRequester.ActionType.DISCARD,
                                ADRequester.AdsAbandonType.SMOOTH_FAST,
                                extraInfo);
                    }
                    // The report label joins both positions, for example "7,5" for last visible 7
                    // and parent 5.
                    FeedUtil.reportFeedClick(null, model.id, "6", lastViewPosition + "," + position);
                }
            }
        }
    }

    /**
     * Only the ad item is passed here; a non-ad item produces no report.
     */
    @Override
    public void onAdFetched(FeedBaseModel.FeedModelPosition adItemModel) {
        if (FeedAdValidator.isAdItem(adItemModel.model)) {
            FeedItemData.ExtraInfo extraInfo = adItemModel.model.itemData.extraInfo;
            // discard type: 请求失败/广告加载失败
            task.loader.pageView.reportAdAction(
                    task.loader.pageView.dataManager.getTabId(),
                    ADRequester.PageType.DA_PAGE_SEARCHBOX.type,
                    ADRequester.ActionType.DISCARD,
                    ADRequester.AdsAbandonType.REQUEST_ERROR,
                    extraInfo);
        }
    }
}

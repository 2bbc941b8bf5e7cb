/*
 * Handles the result of a nested-ad request started by AdRequestRunnable, reaching the page view
 * through the runnable and its FeedAdapter. On success it may swap the loaded model into the slot
 * held by the requesting item's parent, but only if that slot is still in the list and below the
 * last visible row. Each rejection path sends a DISCARD log for ad items, tagged with a reason:
 * REQUEST_ERROR, CLIENT_DATA_ERROR or SMOOTH_FAST. Successful swaps and the visible-position case
 * are also reported through FeedUtil.reportFeedClick.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedDataHolder;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.parser.FeedAdValidator;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.home.feed.video.data.VideoBaseDataManager;
import com.baidu.titan.runtime.Interceptable;

public class AdResponseCallback implements VideoBaseDataManager.AdCallback {
    public static Interceptable $ic;
    public final AdRequestRunnable outer;

    public AdResponseCallback(AdRequestRunnable adRequestRunnable) {
        this.outer = adRequestRunnable;
    }

    @Override // com.baidu.searchbox.home.feed.video.data.VideoBaseDataManager.AdCallback
    public void onAdLoaded(FeedDataHolder feedDataHolder, FeedBaseModel.FeedModelPosition feedModelPosition, int code) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(20369, this, feedDataHolder, feedModelPosition, code) == null) {
            if (feedDataHolder != null) {
                // Whether the item counts as an ad is judged from the position's model, while the
                // floor info below comes from the loaded model.
                boolean isAdItem = FeedAdValidator.isAdItem(feedModelPosition.model);
                // Floor info is only filled in for ad items whose loaded model and its itemData
                // are both present; in every other case the logs carry null.
                FeedItemData.ExtraInfo extraInfo = (!isAdItem || feedDataHolder.model == null || feedDataHolder.model.itemData == null) ? null : feedDataHolder.model.itemData.extraInfo;
                if (feedDataHolder.model == null) {
                    // A missing model for a non-ad item is dropped with no log.
                    if (!isAdItem) {
                        return;
                    }
                    // The discard is logged unless the response is a 200 with holder name "0". For
                    // example, code 200 with name "0" returns silently, while code 500 (or 200
                    // with any other name) logs REQUEST_ERROR.
                    if (200 != code || !"0".equals(feedDataHolder.name)) {
                        ADRequester.DaLogBuilder daLogBuilder = new ADRequester.DaLogBuilder();
                        daLogBuilder.setMenu1Text(this.outer.outer.pageView.feedModelManager.getTabId());
                        daLogBuilder.setPageName(ADRequester.PageType.DA_PAGE_VIDEO_CHAN.type);
                        daLogBuilder.setActionType(ADRequester.ActionType.DISCARD);
                        daLogBuilder.setExt1(ADRequester.AdsAbandonType.REQUEST_ERROR.type);
                        daLogBuilder.setFloorInfo(extraInfo);
                        ADRequester.sendDaLog(daLogBuilder);
                    }
                } else if (this.outer.outer.pageView.feedModelManager.indexOfFeed(this.outer.item) < 0) {
                    if (isAdItem) {
                        ADRequester.DaLogBuilder daLogBuilder2 = new ADRequester.DaLogBuilder();
                        daLogBuilder2.setMenu1Text(this.outer.outer.pageView.feedModelManager.getTabId());
                        daLogBuilder2.setPageName(ADRequester.PageType.DA_PAGE_VIDEO_CHAN.type);
                        daLogBuilder2.setActionType(ADRequester.ActionType.DISCARD);
                        daLogBuilder2.setExt1(ADRequester.AdsAbandonType.CLIENT_DATA_ERROR.type);
                        daLogBuilder2.setFloorInfo(extraInfo);
                        ADRequester.sendDaLog(daLogBuilder2);
                    }
                } else {
                    // The slot that gets replaced is the parent's position, not the item's own
                    // position.
                    int indexOfFeed2 = this.outer.outer.pageView.feedModelManager.indexOfFeed(this.outer.item.parent);
                    int lastVisiblePosition = this.outer.outer.pageView.getLastVisiblePosition();
                    FeedBaseModel feedBaseModel = feedDataHolder.model;
                    // Only positions not yet on screen are replaced in place.
                    if (indexOfFeed2 > lastVisiblePosition) {
                        // replaceFeed reports success as a boolean. The adapter is notified only
                        // after the list holds the new model, the payload is stored under the
                        // parent's id, and the index goes out as text with type "5".
                        if (this.outer.outer.pageView.feedModelManager.replaceFeed(indexOfFeed2, feedBaseModel)) {
                            this.outer.outer.pageView.feedAdapter.notifyItemChanged(indexOfFeed2);
                            this.outer.outer.pageView.feedModelManager.updateFeedPayload(this.outer.item.parent.id, feedBaseModel);
                            FeedUtil.reportFeedClick(null, feedBaseModel.id, "5", String.valueOf(indexOfFeed2));
                        } else if (isAdItem) {
                            ADRequester.DaLogBuilder daLogBuilder3 = new ADRequester.DaLogBuilder();
                            daLogBuilder3.setMenu1Text(this.outer.outer.pageView.feedModelManager.getTabId());
                            daLogBuilder3.setPageName(ADRequester.PageType.DA_PAGE_VIDEO_CHAN.type);
                            daLogBuilder3.setActionType(ADRequester.ActionType.DISCARD);
                            daLogBuilder3.setExt1(ADRequester.AdsAbandonType.CLIENT_DATA_ERROR.type);
                            daLogBuilder3.setFloorInfo(extraInfo);
                            ADRequester.sendDaLog(daLogBuilder3);
                        }
                    } else {
                        // The slot is already on screen, so it stays as it is. For example, last
                        // visible 5 and parent index 4 makes ad items log SMOOTH_FAST, and "5,4"
                        // is reported with type "6".
                        if (isAdItem) {
                            ADRequester.DaLogBuilder daLogBuilder4 = new ADRequester.DaLogBuilder();
                            daLogBuilder4.setMenu1Text(this.outer.outer.pageView.feedModelManager.getTabId());
                            daLogBuilder4.setPageName(ADRequester.PageType.DA_PAGE_VIDEO_CHAN.type);
                            daLogBuilder4.setActionType(ADRequester.ActionType.DISCARD);
                            daLogBuilder4.setExt1(ADRequester.AdsAbandonType.SMOOTH_FAST.type);
                            daLogBuilder4.setFloorInfo(extraInfo);
                            ADRequester.sendDaLog(daLogBuilder4);
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append(lastVisiblePosition);
                        sb.append(",");
                        sb.append(indexOfFeed2);
                        FeedUtil.reportFeedClick(null, feedBaseModel.id, "6", sb.toString());
                    }
                }
            }
        }
    }

    @Override // com.baidu.searchbox.home.feed.video.data.VideoBaseDataManager.AdCallback
    public void onAdFailed(FeedBaseModel.FeedModelPosition feedModelPosition) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20368, this, feedModelPosition) == null) {
            if (FeedAdValidator.isAdItem(feedModelPosition.model)) {
                // Here the floor info is read from the position's own model, which the ad check
                // above has just tested.
                FeedItemData.ExtraInfo extraInfo = feedModelPosition.model.itemData.extraInfo;
                ADRequester.DaLogBuilder daLogBuilder = new ADRequester.DaLogBuilder();
                daLogBuilder.setMenu1Text(this.outer.outer.pageView.feedModelManager.getTabId());
                daLogBuilder.setPageName(ADRequester.PageType.DA_PAGE_VIDEO_CHAN.type);
                daLogBuilder.setActionType(ADRequester.ActionType.DISCARD);
                daLogBuilder.setExt1(ADRequester.AdsAbandonType.REQUEST_ERROR.type);
                daLogBuilder.setFloorInfo(extraInfo);
                ADRequester.sendDaLog(daLogBuilder);
            }
        }
    }
}

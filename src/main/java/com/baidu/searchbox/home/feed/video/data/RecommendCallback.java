/*
 * Sends the result of a recommendation request for one target item to its AdCallback listener.
 * parseRecommendResponse streams the body into a FeedDataHolder. It tags that holder with the tab
 * id of the "recommend" manager for the same type and with this manager's tab type name. onSuccess
 * forwards the holder with requestType; onFail reports the failure for requestType. Both outcomes
 * also record a feed click for the target item, with "3" on success and "2" on failure, using the
 * context from tabInfo.
 */
package com.baidu.searchbox.home.feed.video.data;

import com.baidu.searchbox.feed.model.FeedApiItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedDataHolder;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.parser.FeedResponseParser;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.home.feed.video.mini.FeedTabUtils;
import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

public class RecommendCallback extends ResponseCallback {

    public final VideoBaseDataManager.AdCallback listener;
    public final VideoBaseDataManager manager;
    public final FeedBaseModel.FeedModelPosition requestType;
    public final FeedItemData tabInfo;
    /**
     * Its id and position are reported in the click event after either outcome.
     */
    public final FeedBaseModel targetItem;

    public RecommendCallback(VideoBaseDataManager manager, VideoBaseDataManager.AdCallback listener,
                      FeedBaseModel.FeedModelPosition requestType, FeedItemData tabInfo, FeedBaseModel targetItem) {
        super();
        this.manager = manager;
        this.listener = listener;
        this.requestType = requestType;
        this.tabInfo = tabInfo;
        this.targetItem = targetItem;
    }

    @Override
    public void onSuccess(Object o, int i) {
        onRecommendLoaded((FeedDataHolder) o, i);
    }

    @Override
    public Object parseResponse(Response response, int i) throws Exception {
        return parseRecommendResponse(response, i);
    }

    public FeedDataHolder parseRecommendResponse(Response response, int i) throws Exception {
        FeedResponseParser feedResponseParser = new FeedResponseParser();
        VideoBaseDataManager recommendManager = VideoListFactory.getOrCreateByType("recommend", VideoBaseDataManager.getType(manager));
        // When no recommend manager exists for this type, channelId is left unset.
        if (recommendManager != null) {
            feedResponseParser.channelId = recommendManager.mTabId;
        }
        feedResponseParser.sourceTab = FeedTabUtils.getTabTypeName(VideoBaseDataManager.getType(manager));

        // The body must be non-null here; its stream is parsed directly instead of being read into
        // a string first.
        return feedResponseParser.parse(response.body().byteStream());
    }

    public void onRecommendLoaded(FeedDataHolder feedDataHolder, int i) {
        listener.onAdLoaded(feedDataHolder, requestType, i);
        // tabInfo must be a FeedApiItemData or this cast throws; the same holds in onFail.
        FeedUtil.reportFeedClick(((FeedApiItemData) tabInfo).api.context, targetItem.id, "3", String.valueOf(targetItem.position));
    }

    @Override
    public void onFail(Exception e) {
        listener.onAdFailed(requestType);
        FeedUtil.reportFeedClick(((FeedApiItemData) tabInfo).api.context, targetItem.id, "2", String.valueOf(targetItem.position));
    }

}

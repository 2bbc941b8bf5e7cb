/*
 * Handles a paged request made from a feed item and passes the parsed page back to an
 * AdLoadCallback. parseFeedPage streams the body through a FeedResponseParser tagged with the
 * manager's tab id and the source tab "feed". On success, the holder and the stored load position
 * go to onAdItemFetched; on failure, only onAdFetched is called with that position. Both paths
 * then report a click for the request model, using the feed item's api context as the command.
 */
package com.baidu.searchbox.feed.data;

import com.baidu.searchbox.feed.model.FeedApiItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedDataHolder;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.parser.FeedResponseParser;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

public class FeedPageCallback extends ResponseCallback {

    public final FeedDataManager feedManager;
    public final FeedDataManager.AdLoadCallback pageListener;
    /**
     * These are captured at construction and reused unchanged by both the success and the failure
     * path.
     */
    public final FeedBaseModel.FeedModelPosition loadParams;
    public final FeedItemData feedContext;
    public final FeedBaseModel request;

    public FeedPageCallback(FeedDataManager feedManager, FeedDataManager.AdLoadCallback pageListener,
                            FeedBaseModel.FeedModelPosition loadParams, FeedItemData feedContext, FeedBaseModel request) {
        this.feedManager = feedManager;
        this.pageListener = pageListener;
        this.loadParams = loadParams;
        this.feedContext = feedContext;
        this.request = request;
    }

    @Override
    public Object parseResponse(Response response, int id) throws Exception {
        return parseFeedPage(response, id);
    }

    public FeedDataHolder parseFeedPage(Response response, int id) throws Exception {
        FeedResponseParser parser = new FeedResponseParser();
        parser.channelId = feedManager.mTabId;
        parser.sourceTab = "feed";
        return parser.parse(response.body().byteStream());
    }

    @Override
    public void onSuccess(Object o, int id) {
        deliverPage((FeedDataHolder) o, id);
    }

    public void deliverPage(FeedDataHolder feedDataHolder, int id) {
        pageListener.onAdItemFetched(feedDataHolder, loadParams, id);
        // feedContext must be a FeedApiItemData. Any other FeedItemData subtype throws
        // ClassCastException here and in onFail.
        String cmd = ((FeedApiItemData) feedContext).api.context;
        // The third argument differs by outcome: "3" here and "2" in onFail. The request model's
        // position is passed as a string.
        FeedUtil.reportFeedClick(cmd, request.id, "3", String.valueOf(request.position));
    }

    @Override
    public void onFail(Exception e) {
        // On failure, no page data reaches the listener, only the load position.
        pageListener.onAdFetched(loadParams);
        String cmd = ((FeedApiItemData) feedContext).api.context;
        FeedUtil.reportFeedClick(cmd, request.id, "2", String.valueOf(request.position));
    }

}

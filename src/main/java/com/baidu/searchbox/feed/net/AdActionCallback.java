/*
 * Reports the outcome of an ad monitor request. The raw response is passed through unparsed. For
 * SHOW actions, a non-200 status or a failed request sets the monitor item's reported flag back to
 * false, while other action types leave the item untouched.
 */
package com.baidu.searchbox.feed.net;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

/**
 * Callback for ad action
 */
public final class AdActionCallback extends ResponseCallback {
    public final ADRequester.ADActionType actionType;
    public final FeedItemData.AdMonitor actionItem;

    public AdActionCallback(ADRequester.ADActionType actionType, FeedItemData.AdMonitor actionItem) {
        this.actionType = actionType;
        this.actionItem = actionItem;
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        // parseResponse returns the Response itself, so this cast matches the object the framework
        // passes in here.
        handleActionResponse((Response) response, statusCode);
    }

    @Override
    public Response parseResponse(Response response, int statusCode) throws Exception {
        return response;
    }

    public void handleActionResponse(Response response, int statusCode) {
        if (statusCode != 200 && actionType == ADRequester.ADActionType.SHOW) {
            this.actionItem.reported = false;
        }
    }

    @Override
    public void onFail(Exception e) {
        if (this.actionType == ADRequester.ADActionType.SHOW) {
            this.actionItem.reported = false;
        }
    }
}

/*
 * Callback for a string HTTP response, bound to a TopVideoInfoView. Both the success handler and
 * the failure handler return without reading the response or touching the presenter.
 */
package com.baidu.searchbox.home.feed.videodetail;

import com.baidu.searchbox.http.callback.StringResponseCallback;

public class FeedbackReportCallback extends StringResponseCallback {
    public final TopVideoInfoView presenter;

    public FeedbackReportCallback(TopVideoInfoView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response, int statusCode) {
    }

    @Override
    public void onFail(Exception e) {
    }
}

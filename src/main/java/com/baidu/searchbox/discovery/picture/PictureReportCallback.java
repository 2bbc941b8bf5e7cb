/*
 * Response callback that ignores both success and failure, used where submitFeedRequest posts
 * without handling the result.
 */
package com.baidu.searchbox.discovery.picture;

import com.baidu.searchbox.http.callback.StringResponseCallback;

public final class PictureReportCallback extends StringResponseCallback {

    @Override
    public void onSuccess(String body, int statusCode) {
    }

    @Override
    public void onFail(Exception e) {
    }
}

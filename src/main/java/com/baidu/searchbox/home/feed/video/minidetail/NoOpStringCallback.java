/*
 * A response callback that ignores both the body and any failure, used where the result is not
 * needed.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.searchbox.http.callback.StringResponseCallback;

public final class NoOpStringCallback extends StringResponseCallback {
    @Override
    public void onSuccess(String response, int statusCode) {

    }

    @Override
    public void onFail(Exception e) {

    }
}

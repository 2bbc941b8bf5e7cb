/*
 * Receives the result of each asynchronous report post from FeedDataReportUtils.postReport and,
 * when its DEBUG flag is on, logs it, taking no other action.
 */
package com.baidu.searchbox.feed.data;

import android.util.Log;

import com.baidu.searchbox.http.callback.StringResponseCallback;

public final class ReportCallback extends StringResponseCallback {
    @Override
    public void onSuccess(String response, int statusCode) {
        if (FeedDataReportUtils.DEBUG) {
            Log.d("FeedDataReportUtils", "onSuccess: " + response + ", statusCode = " + statusCode);
        }
    }

    @Override
    public void onFail(Exception e) {
        if (FeedDataReportUtils.DEBUG && e != null) {
            Log.d("FeedDataReportUtils", "onFail: " + e.getMessage());
        }
    }
}

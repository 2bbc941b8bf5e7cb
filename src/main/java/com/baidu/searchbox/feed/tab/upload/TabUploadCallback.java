/*
 * Handles the tab upload response by reading the body as a string, then only logging success or
 * failure when debug logging is on, with no other effect.
 */
package com.baidu.searchbox.feed.tab.upload;

import android.util.Log;

import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

public class TabUploadCallback extends ResponseCallback<String> {

    public final TabUploadTask task;

    public TabUploadCallback(TabUploadTask task) {
        this.task = task;
    }

    @Override
    public String parseResponse(Response response, int requestId)
            throws Exception {
        // Reads the whole response body into a String, which is the value this callback works
        // with.
        return response.body().string();
    }

    @Override
    public void onSuccess(String response, int requestId) {
        if (TabUploadListener.DEBUG) Log.d("TabUploaderListener", "onSuccess-->" + response);
    }

    @Override
    public void onFail(Exception e) {
        if (TabUploadListener.DEBUG) {
            Log.d("TabUploaderListener", "onFail-->" + e.getMessage());
            e.printStackTrace();
        }
    }
}

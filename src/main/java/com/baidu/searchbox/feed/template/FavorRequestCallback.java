/*
 * HTTP callback for a favor request that changes no state. It only logs the response, or the
 * failure message, when FeedBarView.DEBUG is on.
 */
package com.baidu.searchbox.feed.template;

import android.util.Log;

import com.baidu.searchbox.http.callback.StringResponseCallback;

public class FavorRequestCallback extends StringResponseCallback {

    public final FeedBarView barView;

    public FavorRequestCallback(FeedBarView barView) {
        this.barView = barView;
    }

    @Override
    public void onSuccess(String responseString, int statusCode) {
        if(FeedBarView.DEBUG) {
            Log.d("FeedBarView", "onSuccess: "+ responseString + ", statusCode = " + statusCode);
        }
    }

    @Override
    public void onFail(Exception e) {
        // A null exception is not logged, since its message cannot be read.
        if(FeedBarView.DEBUG && e != null) {
            Log.d("FeedBarView", "onFail: "+e.getMessage());
        }
    }
}

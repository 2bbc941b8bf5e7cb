/*
 * Handles the HTTP reply to a follow or unfollow request sent by setFollowState. parseResponse
 * reads the body into a FollowActionResult. onSuccess passes it to handleActionResponse, which
 * reports success to the listener only when the error number is zero. A transport failure, a null
 * result or a nonzero error number all end in the listener's onFailure.
 */
package com.baidu.searchbox.follow.followtab;

import android.util.Log;

import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

public final class FollowActionCallback extends ResponseCallback {
    public final FollowTabManager.FollowActionListener listener;

    public FollowActionCallback(FollowTabManager.FollowActionListener listener) {
        this.listener = listener;
    }

    @Override
    public Object parseResponse(
            final Response response,
            final int statusCode) throws Exception {

        return parseActionResponse(response, statusCode);
    }

    @Override
    public void onFail(Exception e) {
        if (FollowTabManager.DEBUG)
            Log.i("FollowListRequest", "httpResponse onFail");

        if (listener != null) {
            listener.onFailure();
        }
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        handleActionResponse((FollowActionResult)response, statusCode);
    }

    public FollowActionResult parseActionResponse(
            final Response response,
            final int statusCode) throws Exception {

        // A missing body yields null instead of throwing, and handleActionResponse then reports
        // that null result as a failure.
        return response.body() != null ?
                new FollowActionResultParser().parse(response.body().string()) :
                null;
    }

    public void handleActionResponse(final FollowActionResult result, final int statusCode) {
        if (FollowTabManager.DEBUG)
            Log.i("FollowListRequest", "httpResponse onSuccess");

        if (listener != null) {
            if (result != null && result.getErrNo() == 0) {
                listener.onSuccess(result, statusCode);
            } else {
                listener.onFailure();
            }

        }
    }

}

/*
 * Connects the HTTP layer to a ComicRequest. The reply body is read as a string and passed to the
 * request's parseBody, and the parsed value goes to the caller's RequestCallback.
 */
package com.baidu.searchbox.comic.network;

import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

public class RequestResponseCallback extends ResponseCallback<String> {

    public final ComicRequest request;
    public final RequestCallback callback;

    public RequestResponseCallback(ComicRequest request, RequestCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public String parseResponse(Response response, int id) throws Exception {
        try {
            if (null != response && response.isSuccessful() && null != response.body()) {
                return response.body().string();
            } else {
                return null;
            }
        } finally {
            if (null != response && null != response.body()) {
                response.body().close();
            }
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        if (null != callback) {
            // parseBody is protected but reachable here because both classes share a package. It
            // may return null for bad data, and callers then receive that null through onSuccess.
            callback.onSuccess(request.parseBody(response), id);
        }
    }

    @Override
    public void onFail(Exception e) {
        if (null != callback) {
            // -2 marks a failed request, as distinct from the -1 that ComicRequest.execute sends
            // when no URL is available.
            callback.onError(-2);
        }
    }

}

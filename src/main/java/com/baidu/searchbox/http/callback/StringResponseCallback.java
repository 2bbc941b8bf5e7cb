package com.baidu.searchbox.http.callback;

import okhttp3.Response;

/** A callback that gets the response body as text. */
public abstract class StringResponseCallback extends ResponseCallback<String> {
    @Override
    public String parseResponse(Response response, int statusCode) throws Exception {
        return response.body() == null ? null : response.body().string();
    }
}

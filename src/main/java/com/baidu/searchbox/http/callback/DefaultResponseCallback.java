package com.baidu.searchbox.http.callback;

import okhttp3.Response;

/** A callback that gets the OkHttp response itself; it closes the body when done with it. */
public abstract class DefaultResponseCallback extends ResponseCallback<Response> {
    @Override
    public Response parseResponse(Response response, int statusCode) throws Exception {
        return response;
    }
}

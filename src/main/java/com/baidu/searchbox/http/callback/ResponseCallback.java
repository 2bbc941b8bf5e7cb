package com.baidu.searchbox.http.callback;

import okhttp3.Response;

/**
 * The answer of an asynchronous request: parseResponse turns the response into T off the main
 * thread, then onSuccess gets it; a failed call, a parse exception or a cancel goes to onFail.
 */
public abstract class ResponseCallback<T> {
    public abstract T parseResponse(Response response, int statusCode) throws Exception;

    public abstract void onSuccess(T result, int statusCode);

    public abstract void onFail(Exception exception);
}

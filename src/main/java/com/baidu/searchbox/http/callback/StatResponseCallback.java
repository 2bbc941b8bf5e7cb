package com.baidu.searchbox.http.callback;

import com.baidu.searchbox.http.statistics.NetworkStatRecord;

import okhttp3.Response;

/** A callback that also gets the request's network record when parsing. */
public interface StatResponseCallback<T> {
    T parseResponse(Response response, int statusCode, NetworkStatRecord record) throws Exception;

    void onSuccess(T result, int statusCode);

    void onFail(Exception exception);
}

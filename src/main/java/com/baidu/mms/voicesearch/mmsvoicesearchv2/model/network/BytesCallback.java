/*
 * Receives a byte request's outcome: onStart before the call is queued, then a request failure, a
 * response failure with its status code, or the full body bytes.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network;

import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp网络请求回调，根据实际请求返回情况进行回调。这里不考虑cancel的情况。
 */
public interface BytesCallback {
    public void onStart();
    public void onRequestFailure(Request request, Exception e);
    public void onResponseFailure(Response response, int code, Exception e);
    public void onBytesSuccess(byte[] result);
}

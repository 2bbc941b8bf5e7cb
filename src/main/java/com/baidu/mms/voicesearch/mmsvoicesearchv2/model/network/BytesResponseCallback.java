/*
 * OkHttp callback for byte requests: it sorts each call's outcome into request failure, response
 * failure or success and hands it to HttpClientManager's static notify methods, which queue a task
 * that later calls the BytesCallback.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求返回结果为Bytes格式的回调
 */
public class BytesResponseCallback implements Callback {
    /** 请求*/
    public final Request request;
    /** HttpClientManager*/
    public final HttpClientManager manager;
    /** Bytes回调*/
    public final BytesCallback callback;

    /**
     * 构造方法
     * @param manager manager
     * @param request 请求
     * @param callback bytes回调
     */
    public BytesResponseCallback(HttpClientManager manager, Request request, BytesCallback callback) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
    }

    /**
     * Connection errors arrive here as an IOException, and so do calls cancelled through
     * cancelByTag, and they are reported as onRequestFailure.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        //call()失败。
        HttpClientManager.notifyRequestFailure(this.manager, this.request, this.callback, e);
    }
    @Override
    public void onResponse(Call call, Response response) {
        // isSuccessful covers statuses 200 to 299; a 404, for example, takes the else branch and
        // reaches onResponseFailure with code 404.
        if (response.isSuccessful()) {
            try {
                // Reads the whole body into memory; an IOException while reading is reported as a
                // response failure carrying this response.
                byte[] bytes = response.body().bytes();
                HttpClientManager.notifyBytesSuccess(this.manager, bytes, this.callback);
            } catch (IOException e) {
                e.printStackTrace();
                HttpClientManager.notifyResponseFailure(this.manager, response, this.callback, e);
            }
        } else {
            HttpClientManager.notifyResponseFailure(this.manager, response, this.callback, new Exception("response.isSuccessful() = false"));
        }
    }
}

/*
 * Wraps an InvokeCallback: each string result is stored in resultText and mStatusCode and then
 * passed on to the wrapped callback, if one was given. Object-array results are neither stored nor
 * forwarded.
 */
package com.baidu.searchbox.video.plugin.util;

import android.content.Context;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.ObjectInvokeCallback;

public class ForwardingInvokeCallback extends ObjectInvokeCallback {
    public Context mContext;
    public InvokeCallback callback;
    public ForwardingInvokeCallback(Context context, InvokeCallback colop) {
        super();
        this.callback = colop;
        this.mContext = context;
    }
    /**
     * Empty and zero until the first string result arrives.
     */
    public String resultText = "";
    public int mStatusCode = 0;
    @Override
    public void onResult(int statusCode, String text) {
        resultText = text;
        this.mStatusCode = statusCode;
        if (callback != null) {
            callback.onResult(statusCode, text);
        }
    }
    @Override
    public void onResult(int statusCode, Object[] objects) {

    }
}

// Stand-in for the Baidu cloud SDK's HttpResponseHandler (its asynchronous HTTP answer handler),
// which no registry serves. A request's phases reach the handler's hooks on its looper.
package com.baidu.cloudsdk.common.http;

import android.os.Handler;
import android.os.Looper;

public abstract class HttpResponseHandler {
    private final Handler handler;

    public HttpResponseHandler(Looper looper) {
        handler = new Handler(looper);
    }

    protected void onStart() {
    }

    protected void onFinish() {
    }

    protected void onSuccess(int statusCode, String response) {
    }

    protected void onFailure(Throwable throwable, String error) {
    }

    /**
     * A request that got no answer: onStart, onFailure and onFinish run in turn on the looper.
     */
    public void sendFailureMessage(final Throwable throwable, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onStart();
                onFailure(throwable, error);
                onFinish();
            }
        });
    }
}

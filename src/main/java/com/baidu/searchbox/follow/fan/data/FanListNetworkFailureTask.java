/*
 * Delivers a failed HTTP request on the UI thread by calling onFailure on the callback held by the
 * given response callback.
 */
package com.baidu.searchbox.follow.fan.data;

public class FanListNetworkFailureTask implements Runnable {

    public final FanListResponseCallback responseCallback;

    public FanListNetworkFailureTask(FanListResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void run() {
        responseCallback.callback.onFailure();
    }

}

/*
 * Delivers a parsed fan list page on the UI thread by passing the stored result, which may be
 * null, to the onSuccess of the response callback's FanListCallback.
 */
package com.baidu.searchbox.follow.fan.data;

public class FanListSuccessTask implements Runnable {

    public final FanListResponseCallback responseCallback;
    public final FanListResult result;

    public FanListSuccessTask(FanListResponseCallback responseCallback, FanListResult result) {
        this.responseCallback = responseCallback;
        this.result = result;
    }

    @Override
    public void run() {
        responseCallback.callback.onSuccess(result);
    }

}

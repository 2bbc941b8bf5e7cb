/*
 * Delivers a request that could not be built: when run, which FanListRequest posts to the UI
 * thread, it calls the callback's onFailure.
 */
package com.baidu.searchbox.follow.fan.data;

public class FanListRequestErrorTask implements Runnable {

    public final FanListRequest request;
    public final FanListRequest.FanListCallback callback;

    public FanListRequestErrorTask(
            FanListRequest request,
            FanListRequest.FanListCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure();
    }

}

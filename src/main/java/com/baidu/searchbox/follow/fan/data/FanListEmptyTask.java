/*
 * Delivers the no-network outcome of a fan list request by calling the callback's onEmpty when
 * run, which FanListRequest arranges on the UI thread.
 */
package com.baidu.searchbox.follow.fan.data;

public class FanListEmptyTask implements Runnable {

    public final FanListRequest request;
    public final FanListRequest.FanListCallback callback;

    public FanListEmptyTask(
            FanListRequest request,
            FanListRequest.FanListCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onEmpty();
    }

}

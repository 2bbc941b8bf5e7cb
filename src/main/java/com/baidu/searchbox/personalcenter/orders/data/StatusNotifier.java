/*
 * Runnable that reports a NetRequest status, such as NET_ERROR or DATA_NULL, to the request's
 * callback along with its current task; nothing happens when the callback is null.
 */
package com.baidu.searchbox.personalcenter.orders.data;

import com.baidu.searchbox.ui.common.data.NetRequest;

/**
 * The runnable for updating status to main thread.
 */
public class StatusNotifier implements Runnable {
    private final OrderDataRequest request;
    private final NetRequest.Status status;
    public StatusNotifier(OrderDataRequest request, NetRequest.Status status) {
        this.request = request;
        this.status = status;
    }

    @Override
    public void run() {
        if (request.callback != null) {
            request.callback.onStatus(request.task, status);
        }
    }
}

/*
 * Runnable that hands a parsed response object to the request's callback together with the
 * request's current task; when no callback is set, running it does nothing.
 */
package com.baidu.searchbox.personalcenter.orders.data;

import org.json.JSONObject;

/**
 * The runnable for updating data to main thread.
 */
public class DataNotifier implements Runnable {
    private final OrderDataRequest request;
    private final JSONObject data;

    public DataNotifier(OrderDataRequest request, JSONObject data) {
        this.request = request;
        this.data = data;
    }

    @Override
    public void run() {
        if (request.callback != null) {
            request.callback.onData(request.task, data);
        }

    }
}

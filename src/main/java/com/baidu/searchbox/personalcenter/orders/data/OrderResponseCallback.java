/*
 * Receives the news reply, whose data is the dataset string from NewsResponseParser, and hands it
 * to OrderManager.parseNewTips. Network errors and empty responses are ignored, so the stored
 * flag, version and check time stay unchanged.
 */
package com.baidu.searchbox.personalcenter.orders.data;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;

import java.util.List;

public class OrderResponseCallback extends ResponseCallback2.ResponseCallbackAdapter {
    private final OrderManager manager;

    public OrderResponseCallback (OrderManager manager){
        this.manager = manager;
    }
    @Override
    public void handleResponse(int statusCode, List pairs, Object data) {
        dispatchResponse(statusCode, pairs, (String) data);
    }

    @Override
    public void handleNetException(int networkErrorCode) {
    }

    @Override
    public void handleNoResponse(int statusCode, List pairs) {
    }

    public void dispatchResponse(int statusCode, List<ParamPair<String>> pairs, String data) {
        manager.parseNewTips(data);
    }
}

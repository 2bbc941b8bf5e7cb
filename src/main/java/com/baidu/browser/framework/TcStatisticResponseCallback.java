/*
 * Receives the outcome of the statistics request and reports it through the JS interface's UBC
 * statistic call. The response body is closed without being read and an empty string is returned,
 * so only the status code is passed on.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

public class TcStatisticResponseCallback extends ResponseCallback<Object> {
    public final TcStatisticRequestTask task;

    public TcStatisticResponseCallback(TcStatisticRequestTask task) {
        this.task = task;
    }

    @Override // com.baidu.searchbox.http.callback.ResponseCallback
    public Object parseResponse(Response response, int statusCode) throws Exception {
        if (response != null && response.body() != null) {
            response.body().close();
        }
        return "";
    }

    @Override // com.baidu.searchbox.http.callback.ResponseCallback
    public void onSuccess(Object result, int statusCode) {
        // On success, the first argument is the HTTP status code as text and the second is "0".
        this.task.jsInterface.doTcRequestUBCStatistic(String.valueOf(statusCode), "0", "");
    }

    @Override // com.baidu.searchbox.http.callback.ResponseCallback
    public void onFail(Exception exception) {
        // A failure reports "601" with the exception's message when an exception is given,
        // otherwise "602" with an empty message. Both failure cases pass "1" as the second
        // argument.
        if (exception != null) {
            this.task.jsInterface.doTcRequestUBCStatistic("601", "1", exception.getMessage());
        } else {
            this.task.jsInterface.doTcRequestUBCStatistic("602", "1", "");
        }
    }
}

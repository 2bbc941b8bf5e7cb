/*
 * Routes the outcome of one request to listeners keyed by action name. The constructor binds the
 * original request and may register a first listener; addListener adds more and replaces any
 * listener under the same key. onResponse ignores results for any other request. Status codes
 * 200–206 and 207 count as success: a null or empty action list notifies every listener with
 * handleNoResponse, and otherwise each response goes to the listener whose key equals its action.
 * Any other status calls handleNetException on every listener.
 */
package com.baidu.searchbox.net.listener;

import android.text.TextUtils;

import com.baidu.searchbox.net.CommandParser.NetResponse;
import com.baidu.searchbox.net.parser.ActionList;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;

/**
 * 根据请求的命令，动态的调度Command Parser 对象中所有的Action，开发者可以动态的处理Action请求和对用的数据
 */
public class ListenerDispatcher implements ResponseCallback2<ActionList> {
    /**
     * Actions dispatch target
     */
    public HashMap<String, ResponseCallbackAdapter<NetResponse>> listeners = new HashMap<>();
    /**
     * 原始请求
     */
    public final RequestInfo request;

    /**
     * The initial listener is registered only when both the action and the listener are present.
     * Otherwise the dispatcher starts with no listeners and notifies no one until addListener is
     * called.
     */
    public ListenerDispatcher(RequestInfo request, String action, ResponseCallbackAdapter<NetResponse> responseListener) {
        this.request = request;
        if ((!TextUtils.isEmpty(action)) && responseListener != null) {
            this.addListener(action, responseListener);
        }
    }

    public RequestInfo getRequest() {
        return request;
    }

    public HashMap<String, ResponseCallbackAdapter<NetResponse>> getListeners() {
        return listeners;
    }

    /**
     * 添加一个命令到监听列表
     *
     * @param commandType      命令类型
     * @param responseListener 异步返回
     * @return 是否替换了已有的监听
     */
    public boolean addListener(String commandType, ResponseCallbackAdapter<NetResponse> responseListener) {
        // HashMap.put returns the previous value. For example, adding "a" twice returns false the
        // first time and true the second, and only the second listener is kept.
        return listeners.put(commandType, responseListener) != null;
    }


    @Override
    public void onResponse(RequestInfo requestInfo, int responseStatusCode, List<ParamPair<String>> headers,
                           ActionList actionList) {
        // Matching uses RequestInfo.equals, so a callback for a different request is ignored
        // entirely.
        if (request.equals(requestInfo)) {
            switch (responseStatusCode) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_CREATED:
                case HttpURLConnection.HTTP_ACCEPTED:
                case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
                case HttpURLConnection.HTTP_NO_CONTENT:
                case HttpURLConnection.HTTP_RESET:
                case HttpURLConnection.HTTP_PARTIAL:
                // 207 has no named constant in HttpURLConnection. The 1xx, 3xx, 4xx and 5xx codes
                // all fall to the default branch.
                case 207:
                    if (actionList == null || actionList.isEmpty()) {
                        dispatchNoResponse(responseStatusCode, headers);
                    } else {
                        dispatchResponse(responseStatusCode, headers, actionList);
                    }
                    break;
                default:
                    // An error status is reported to every listener, whatever action each was
                    // registered for.
                    handleNetException(responseStatusCode);
            }
        }
    }

    protected void handleNetException(int responseStatusCode) {
        // HashMap iteration order is unspecified, so listeners are notified in no guaranteed
        // order.
        for (String action : listeners.keySet()) {
            listeners.get(action).handleNetException(responseStatusCode);
        }
    }

    protected void dispatchNoResponse(int responseStatusCode, List<ParamPair<String>> headers) {
        for (String action : listeners.keySet()) {
            listeners.get(action).handleNoResponse(responseStatusCode, headers);
        }
    }

    /**
     * Scans the whole action list once per listener. A response whose action has no listener is
     * ignored, and several responses with the same action are each delivered to that listener.
     */
    protected void dispatchResponse(int responseStatusCode, List<ParamPair<String>> headers, ActionList actionList) {
        for (String action : listeners.keySet()) {
            //对ResponseBody进行循环，对其能进行处理的进行处理
            for (NetResponse response : actionList) {
                if (TextUtils.equals(action, response.getAction())) {
                    ResponseCallbackAdapter<NetResponse> responseListener = listeners.get(action);
                    responseListener.handleResponse(responseStatusCode, headers, response);
                }
            }
        }
    }
}

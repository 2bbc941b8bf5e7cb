/*
 * Wraps a RequestParams task as a NetRequest. The constructor copies the task's action name, type
 * and URL, cache and network flags into the base request, and buildParams reads the task's
 * parameter list. The shared OrderResponseHandler reports back through notifyStatus and
 * notifyData, which wrap each result in a StatusNotifier or DataNotifier and pass it to
 * Utility.runOnUiThread.
 */
package com.baidu.searchbox.personalcenter.orders.data;

import android.content.Context;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.ui.common.data.NetRequest;
import com.baidu.searchbox.ui.common.data.RequestParams;
import com.baidu.searchbox.ui.common.data.DataNetRequest.DataCallback;
import com.baidu.searchbox.util.Utility;

import java.util.List;

import org.json.JSONObject;

public class OrderDataRequest extends NetRequest {
    public DataCallback callback = null;

    /**
     * Created with this request during field initialization, so every result it handles reaches
     * this request's callback and task.
     */
    public ResponseCallbackAdapter<JSONObject> responseHandler = new OrderResponseHandler(this);
    public RequestParams task;

    public OrderDataRequest(Context context, RequestParams task, DataCallback callback) {
        super(context, task.getActionName(), task.getActionType());
        this.callback = callback;
        this.task = task;
        setNeedProcessUrl(task.needsProcessUrl());
        setAllowCache(task.allowsCache());
        setForceNetwork(task.forcesNetwork());
    }

    /**
     * Swapping the task changes the params and the task passed to callbacks, but the flags copied
     * in the constructor stay as first set.
     */
    public void setTask(RequestParams task) {
        this.task = task;
    }

    @Override
    public List<ParamPair<?>> buildParams() {
        return task == null ? null : task.getParamList();
    }

    @Override
    public ResponseCallbackAdapter<JSONObject> createResponseHandler() {
        return responseHandler;
    }

    void notifyStatus(Status status) {
        Utility.runOnUiThread(new StatusNotifier(this, status));
    }

    void notifyData(JSONObject response) {
        Utility.runOnUiThread(new DataNotifier(this, response));
    }
}

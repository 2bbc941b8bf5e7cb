/*
 * Builds a JSON server request from a RequestParams object and relays its outcome to a
 * DataCallback. The constructor copies each setting from the params into the NetRequest fields.
 * The shared DataResponseHandler reports results back through the static accessors. postStatus and
 * postData then wrap each result in a StatusNotifier or ResponseNotifier and pass it to
 * Utility.runOnUiThread.
 */
package com.baidu.searchbox.ui.common.data;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.util.Utility;

import java.util.List;

import org.json.JSONObject;

public class DataNetRequest extends NetRequest {
    public DataCallback dispatcher = null;
    /**
     * One handler instance is created per request and returned by every createResponseHandler
     * call.
     */
    public ResponseCallback2.ResponseCallbackAdapter<JSONObject> responseHandler = new DataResponseHandler(this);
    public RequestParams params;

    // Accessors used by the notifier and response handler classes.
    public static DataCallback getDispatcher(DataNetRequest request) {
        return request.dispatcher;
    }

    public static void notifyStatus(DataNetRequest request, Status status) {
        request.postStatus(status);
    }

    public static void notifyData(DataNetRequest request, JSONObject data) {
        request.postData(data);
    }

    public static RequestParams getParams(DataNetRequest request) {
        return request.params;
    }

    public DataNetRequest(Context context, RequestParams params, DataCallback dispatcher) {
        // params must be non-null; the superclass builds the URL from action name and type before
        // the other settings are applied.
        super(context, params.getActionName(), params.getActionType());
        this.dispatcher = dispatcher;
        this.params = params;
        this.setNeedProcessUrl(params.needsProcessUrl());
        this.setAllowCache(params.allowsCache());
        this.setForceNetwork(params.forcesNetwork());
        this.setEnabled(params.isEnabled());
        this.setTimeOut(params.getTimeOut());
        // A null or empty extra parameter leaves the inherited null in place, so acquire appends
        // nothing to the URL.
        if (!TextUtils.isEmpty(params.getExtraParam())) {
            this.setExtraParam(params.getExtraParam());
        }
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    @Override
    public List<ParamPair<?>> buildParams() {
        // With no params the list is null, which formatParams logs as an empty string.
        return params != null ? params.getParamList() : null;
    }

    @Override
    public ResponseCallback2.ResponseCallbackAdapter<JSONObject> createResponseHandler() {
        return responseHandler;
    }

    private void postStatus(Status status) {
        Utility.runOnUiThread(new StatusNotifier(this, status));
    }

    private void postData(JSONObject data) {
        Utility.runOnUiThread(new ResponseNotifier(this, data));
    }

    public interface DataCallback {
        void onData(RequestParams params, JSONObject data);

        void onStatus(RequestParams params, Status status);
    }
}

/*
 * Network request for follow data, built on NetRequest. The constructor copies the settings of a
 * RequestParams, buildParams supplies its parameter list, and createResponseHandler returns a
 * UserFollowResponseHandler bound to this request. That handler parses the reply and calls back
 * through dispatchStatus or dispatchResponse. These wrap the outcome in a StatusNotifier or
 * ResponseNotifier and post it to the UI thread, where the DataCallback listener receives it
 * together with requestData. The instance methods first offer the call to $ic and, if it returns a
 * non-null result, use that result in place of their own body.
 */
package com.baidu.searchbox.home.feed.follow;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.ui.common.data.DataNetRequest;
import com.baidu.searchbox.ui.common.data.NetRequest;
import com.baidu.searchbox.ui.common.data.RequestParams;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import org.json.JSONObject;

public class UserFollowRequest extends NetRequest {
    public static Interceptable $ic;
    public DataNetRequest.DataCallback listener = null;
    /**
     * Created once per request when the field is initialised, so createResponseHandler hands out
     * this same instance unless $ic supplies another.
     */
    public ResponseCallback2.ResponseCallbackAdapter<JSONObject> responseHandler = new UserFollowResponseHandler(this);
    /**
     * The notifiers read this when they run, so replacing it through setRequestData before a
     * callback is delivered changes what the listener receives.
     */
    public RequestParams requestData;

    // Static accessors used by the notifier and response handler classes.
    public static DataNetRequest.DataCallback getListener(UserFollowRequest request) {
        return request.listener;
    }

    public static void dispatchStatus(UserFollowRequest request, NetRequest.Status status) {
        request.notifyStatus(status);
    }

    public static void dispatchResponse(UserFollowRequest request, JSONObject data) {
        request.notifyResponse(data);
    }

    public static RequestParams getRequestData(UserFollowRequest request) {
        return request.requestData;
    }

    public UserFollowRequest(Context context, RequestParams params, DataNetRequest.DataCallback l) {
        super(context, params.getActionName(), params.getActionType());
        this.listener = l;
        this.requestData = params;
        setNeedProcessUrl(params.needsProcessUrl());
        setAllowCache(params.allowsCache());
        setForceNetwork(params.forcesNetwork());
        setEnabled(params.isEnabled());
        setTimeOut(params.getTimeOut());
        // The extra parameter is set only when it is non-empty; if it is null or empty, this
        // constructor never calls setExtraParam.
        if (!TextUtils.isEmpty(params.getExtraParam())) {
            setExtraParam(params.getExtraParam());
        }
    }

    public void setRequestData(RequestParams params) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19346, this, params) != null) {
            return;
        }
        this.requestData = params;
    }

    @Override // com.baidu.searchbox.ui.common.data.NetRequest
    public List<ParamPair<?>> buildParams() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(19347, this)) != null) {
            return (List) invokeV.objValue;
        }
        // If setRequestData was given null, this returns null rather than an empty list.
        if (this.requestData != null) {
            return this.requestData.getParamList();
        }
        return null;
    }

    @Override // com.baidu.searchbox.ui.common.data.NetRequest
    public ResponseCallback2.ResponseCallbackAdapter<JSONObject> createResponseHandler() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(19348, this)) != null) {
            return (ResponseCallback2.ResponseCallbackAdapter) invokeV.objValue;
        }
        return this.responseHandler;
    }

    private void notifyStatus(NetRequest.Status status) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19345, this, status) == null) {
            // Listener callbacks always go through the UI thread, whatever thread the response
            // handler reports from.
            Utility.runOnUiThread(new StatusNotifier(this, status));
        }
    }

    private void notifyResponse(JSONObject data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19350, this, data) == null) {
            Utility.runOnUiThread(new ResponseNotifier(this, data));
        }
    }
}

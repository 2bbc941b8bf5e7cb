/*
 * HTTP requester that fetches favorites from the sync server. It extends AbstractSyncHttp and
 * supplies the endpoint URL, a form content type, and a body built from the request's category,
 * last id and action. Both post paths check the request first, so one without a bizKey or mType
 * never reaches the base class. Each method first consults the static $ic hook; when the hook
 * returns a result, that result replaces the method's own work.
 */
package com.baidu.searchbox.sync.business.favor;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.sync.business.favor.model.FavorActionGroup;
import com.baidu.searchbox.sync.core.callback.AbstractSyncHttp;
import com.baidu.searchbox.sync.core.callback.SyncCallback;
import com.baidu.searchbox.sync.core.callback.SyncHttpResponse;
import com.baidu.searchbox.sync.core.model.SyncRequest;
import com.baidu.searchbox.sync.util.SyncLog;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.internal.wormholeSDK.Http2Wormhole;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FavorGetRequester extends AbstractSyncHttp {
    public static Interceptable $ic;

    public FavorGetRequester(Context context) {
        super(context);
    }

    @Override
    protected String getServerUrl() {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeV(50433, this)) != null) {
            return (String) r.objValue;
        }

        // The configured favor-get URL is passed through UrlProcessor before use, with the context
        // held by Http2Wormhole rather than this requester's own context.
        return com.baidu.searchbox.util.UrlProcessor.getInstance(Http2Wormhole.mContext).processUrl(AppConfig.Sync.getFavorGetUrl());
    }

    @Override
    protected String getContentType() {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeV(50432, this)) != null) {
            return (String) r.objValue;
        }

        // Matches the body that buildPostData produces, which is a single form field named data.
        return "application/x-www-form-urlencoded";
    }

    @Override
    protected String buildPostData(SyncRequest request) {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeL(50428, this, request)) != null) {
            return (String) r.objValue;
        }

        // Stays null if the request is null or if JSON building or encoding fails, so the caller
        // then gets no body.
        String postData = null;
        if(request != null ) {
            // The request must really be a FavorActionGroup; any other SyncRequest makes this cast
            // throw ClassCastException, which neither catch below handles.
            FavorActionGroup actionGroup = ((FavorActionGroup) request);
            JSONObject itemsObj = new JSONObject();
            try {
                itemsObj.put("cate", request.mType);
                itemsObj.put("lastid", request.bizKey);
                itemsObj.put("type",actionGroup.getAction());
                try {
                    // The JSON text is URL-encoded in UTF-8, so braces and quotes become %7B and
                    // %22, giving a body such as data=%7B%22cate%22...
                    postData = "data=" + URLEncoder.encode(itemsObj.toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    SyncLog.debug("FavorGetRequester", " exception ", e);
                }
            } catch (JSONException e) {
                SyncLog.debug("FavorGetRequester", " exception ", e);
            }

        }


        return postData;
    }

    /**
     * 异步提交数据
     */
    @Override
    public boolean postAsync(SyncRequest request, SyncCallback callback) {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeLL(50429, this, request, callback)) != null) {
            return r.booleanValue;
        }

        // The short-circuit order matters: the base post runs only for a non-null request with a
        // non-null bizKey and a non-empty mType. Otherwise false is returned without calling the
        // base class.
        return request != null && request.bizKey != null && !TextUtils.isEmpty(request.mType) && super.postAsync(request, callback);
    }

    /**
     * 同步提交数据
     */
    @Override
    public SyncHttpResponse postSync(SyncRequest request) throws Exception {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeL(50430, this, request)) != null) {
            return (SyncHttpResponse) r.objValue;
        }

        // Same checks as postAsync; an invalid request yields null instead of a response, and no
        // exception is thrown.
        return request != null && request.bizKey != null && !TextUtils.isEmpty(request.mType) ? super.postSync(request) : null;
    }
}

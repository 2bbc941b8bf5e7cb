/*
 * HTTP requester that uploads local favorite changes to the sync server. It mirrors
 * FavorGetRequester: a save URL, a form content type, and a body carrying the category plus one
 * JSON object per TypedSyncItem. Post calls are passed to AbstractSyncHttp only when the request
 * has at least one item.
 */
package com.baidu.searchbox.sync.business.favor;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.sync.core.callback.AbstractSyncHttp;
import com.baidu.searchbox.sync.core.callback.SyncCallback;
import com.baidu.searchbox.sync.core.callback.SyncHttpResponse;
import com.baidu.searchbox.sync.core.model.SyncRequest;
import com.baidu.searchbox.sync.core.model.TypedSyncItem;
import com.baidu.searchbox.sync.util.SyncLog;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.internal.wormholeSDK.Http2Wormhole;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavorSaveRequester extends AbstractSyncHttp {
    public static Interceptable $ic;
    public FavorSaveRequester(Context context) {
        super(context);
    }
    @Override
    protected String getServerUrl() {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeV(50440, this)) != null) {
            return (String) r.objValue;
        }
        // Same URL processing as the get requester, but applied to the configured favor-save
        // address.
        return com.baidu.searchbox.util.UrlProcessor.getInstance(Http2Wormhole.mContext).processUrl(AppConfig.Sync.getFavorSaveUrl());
    }

    @Override
    protected String getContentType() {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeV(50439, this)) != null) {
            return (String) r.objValue;
        }

        return "application/x-www-form-urlencoded";
    }

    @Override
    protected String buildPostData(SyncRequest request) {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeL(50435, this, request)) != null) {
            return (String) r.objValue;
        }

        // Null on a null request, or when JSON building or encoding fails.
        String postData = null;
        if(request != null ) {
            JSONObject itemsObj = new JSONObject();
            try {
                itemsObj.put("cate", request.mType);

                JSONArray favorArray = new JSONArray();
                // A null item list still yields an empty items array, although postAsync and
                // postSync refuse empty lists before the base class is reached.
                if (request.items != null) {
                    for (TypedSyncItem item : request.items) {
                        // Maps item fields to wire keys: dataSource to cmd, dataKey to ukey,
                        // dataType to sid and dataVersion to time.
                        JSONObject favorObject = new JSONObject();
                        favorObject.put("cmd", item.dataSource);
                        favorObject.put("ukey", item.dataKey);
                        favorObject.put("sid", item.dataType);
                        favorObject.put("time", item.dataVersion);
                        JSONObject dataObj;
                        // parsedValue must hold JSON object text. Invalid text throws
                        // JSONException, which abandons the whole body rather than just this item
                        // and leaves postData null.
                        if (!TextUtils.isEmpty(item.parsedValue)) {
                            dataObj = new JSONObject(item.parsedValue);
                        } else {
                            dataObj = new JSONObject();
                        }
                        favorObject.put("data", dataObj);
                        favorArray.put(favorObject);
                    }
                }
                itemsObj.put("items", favorArray);
                try {
                    // The whole payload, shaped like {"cate":...,"items":[...]}, is URL-encoded in
                    // UTF-8 and sent as the single form field data.
                    postData = "data=" + URLEncoder.encode(itemsObj.toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    SyncLog.debug("FavorSaveRequester", " exception ", e);
                    postData = null;
                }
            } catch (JSONException e) {
                // JSON failures are logged at error level here, whereas the get requester logs
                // them only at debug level.
                SyncLog.error("FavorSaveRequester", "exception", e);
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
        if (interceptable != null && (r = interceptable.invokeLL(50436, this, request, callback)) != null) {
            return r.booleanValue;
        }

        // Requires a non-null, non-empty items list; otherwise false is returned without calling
        // the base class.
        return request != null && request.items != null && !request.items.isEmpty() && super.postAsync(request, callback);
    }

    /**
     * 同步提交数据
     */
    @Override
    public SyncHttpResponse postSync(SyncRequest request) throws Exception {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeL(50437, this, request)) != null) {
            return (SyncHttpResponse) r.objValue;
        }

        // Same item check as postAsync; a request without items returns null rather than throwing.
        return request != null && request.items != null && !request.items.isEmpty() ? super.postSync(request) : null;
    }

}

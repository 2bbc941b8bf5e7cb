/*
 * Sends a sync request to a server as a string POST, either asynchronously through a callback or
 * synchronously, returning the body and status code. Subclasses supply the body, the content type
 * and the URL. The HttpManager and cookie manager built in the constructor are reused for every
 * request. Each request is tagged with its SyncRequest, so cancel can drop calls made with that
 * same object.
 */
package com.baidu.searchbox.sync.core.callback;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.http.request.PostStringRequest;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.sync.core.model.SyncRequest;

import java.io.IOException;

import okhttp3.Response;

public abstract class AbstractSyncHttp implements SyncHttpApi {
    public CookieManager cookieManager;
    public HttpManager httpManager;

    protected abstract String buildPostData(SyncRequest syncRequest);

    protected abstract String getContentType();

    protected abstract String getServerUrl();

    public AbstractSyncHttp(Context context) {
        this.httpManager = HttpManager.getDefault(context);
        this.cookieManager = new SearchBoxCookieManager(false, false);
    }

    @Override
    public boolean postAsync(SyncRequest request, SyncCallback callback) {
        // Returns false only when the request or callback is null; every other outcome returns
        // true, including failures reported through onFail.
        if (callback == null || request == null) {
            return false;
        }
        String postData = buildPostData(request);
        // A null or empty body is passed to the callback as an IOException rather than thrown.
        if (TextUtils.isEmpty(postData)) {
            callback.onFail(new IOException(" no sync data found, please check toPostData function"));
        } else {
            String url = getServerUrl();
            String mediaType = getContentType();
            // A null or empty content type falls back to form encoding, for both the async and
            // sync paths.
            if (TextUtils.isEmpty(mediaType)) {
                mediaType = "application/x-www-form-urlencoded";
            }
            if (TextUtils.isEmpty(url)) {
                callback.onFail(new IOException("no sever url found, please check getServerUrl function"));
            } else {
                // Tagging with the request object lets cancel(request) find this call later.
                this.httpManager.postStringRequest().url(url).content(postData).mediaType(mediaType).cookieManager(this.cookieManager).tag(request).build().executeAsync(new SyncResponseCallback(this, callback));
            }
        }
        return true;
    }

    @Override
    public SyncHttpResponse postSync(SyncRequest request) throws Exception {
        Response response;
        String postData = buildPostData(request);
        // Unlike postAsync, an empty body or URL is thrown to the caller here instead of being
        // reported through a callback.
        if (!TextUtils.isEmpty(postData)) {
            String url = getServerUrl();
            String mediaType = getContentType();
            if (TextUtils.isEmpty(mediaType)) {
                mediaType = "application/x-www-form-urlencoded";
            }
            if (TextUtils.isEmpty(url)) {
                throw new IOException(" url is empty");
            }
            PostStringRequest postStringRequest = this.httpManager.postStringRequest().url(url).content(postData).mediaType(mediaType).cookieManager(this.cookieManager).tag(request).build();
            SyncHttpResponse syncHttpResponse = null;
            response = postStringRequest.executeSync();
            // A null response yields a null result; otherwise the whole body is read as a string
            // and paired with the HTTP status code.
            if (response != null) {
                syncHttpResponse = new SyncHttpResponse(response.body().string(), response.code());
            }
            return syncHttpResponse;
        }
        throw new IOException(" post data is empty");
    }

    @Override
    public void cancel(SyncRequest request) {
        // Cancels calls whose tag is this request object, as set by both post methods.
        this.httpManager.cancelTag(request);
    }
}

/*
 * Turns JSON HTTP responses for a share request into ShareCallback events. Array bodies pass
 * straight through. Object bodies with an error_code key become a ShareException holding that code
 * and the body text, and any other object goes to onObjectSuccess. Transport failures become
 * onError. When a media type is set, it is added to the object under mediatype before forwarding.
 */
package com.baidu.searchbox.share;

import android.text.TextUtils;

import com.baidu.searchbox.share.core.net.http.JsonResponseHandler;
import com.baidu.searchbox.share.social.core.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareJsonCallback extends JsonResponseHandler {
    public MediaType mediaType;
    /**
     * Used only in the message for a malformed error response.
     */
    public String mUrl;
    public ShareCallback callback;

    public ShareJsonCallback(String url, ShareCallback callback) {
        this.mUrl = url;
        this.callback = callback;
    }

    public ShareJsonCallback(MediaType mtype, String url, ShareCallback callback) {
        this(url, callback);
        this.mediaType = mtype;
    }

    @Override
    protected void onSuccess(final JSONArray arr) {
        if (callback != null) {
            callback.onArraySuccess(arr);
        }
    }

    @Override
    protected void onSuccess(final JSONObject json) {
        if (json.has("error_code")) {
            try {
                int errno = json.getInt("error_code");
                // mediatype is added before toString, so it appears in the exception message.
                if (!(mediaType == null || TextUtils.isEmpty(mediaType.toString()))) {
                    json.put("mediatype", mediaType);
                }
                if (callback != null) {
                    callback.onError(new ShareException(errno, json.toString()));
                }
            } catch (JSONException e) {
                if (callback != null) {
                    callback.onError(new ShareException("response format for " + mUrl + " invalid"));
                }
            }
        } else if (callback != null) {
            if (!(mediaType == null || TextUtils.isEmpty(mediaType.toString()) || json == null)) {
                try {
                    json.put("mediatype", mediaType);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
            callback.onObjectSuccess(json);
        }
    }

    @Override
    protected void onFailure(Throwable ex, final String body) {
        if (callback != null) {
            callback.onError(new ShareException(ex));
        }
    }
}

/*
 * Base class for the comic network calls. execute takes the subclass's buildParams string and
 * getServerUrl, posts the string as form field "data" with cookies, and hands the reply to
 * RequestResponseCallback, which calls back into parseBody. The parse helpers share one envelope
 * check: errno must equal "0", otherwise handleError is called with it and null is returned.
 * Subclasses supply the three abstract methods and choose the helper that matches where their
 * payload sits.
 */
package com.baidu.searchbox.comic.network;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.util.UrlProcessor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ComicRequest<T> {

    public HttpManager httpManager;
    public UrlProcessor urlProcessor;

    public ComicRequest(Context context) {
        httpManager = HttpManager.getDefault(context);
        urlProcessor = UrlProcessor.getInstance(context);
    }

    public void execute(final RequestCallback callback) {
        // buildParams runs even when the URL turns out to be empty and no request is sent.
        final String jsonParams = buildParams();
        final String serverUrl = urlProcessor.processUrl(getServerUrl());
        // Error code -1 means there is no usable URL. RequestResponseCallback reports -2 for
        // request failures.
        if (TextUtils.isEmpty(serverUrl)) {
            if (null != callback) {
                callback.onError(-1);
            }
        } else {
            // The call is asynchronous, so execute returns before any callback fires, and the
            // result arrives later through RequestResponseCallback.
            httpManager.postFormRequest().url(serverUrl)
                    .addParam("data", jsonParams)
                    .cookieManager(new SearchBoxCookieManager(true, true))
                    .build()
                    .executeAsync(new RequestResponseCallback(this, callback));
        }
    }

    /**
     * Builds a JSON object from alternating key/value arguments; an odd count yields an empty object.
     */
    protected String buildJson(String... params) {
        JSONObject json = new JSONObject();
        // Zero arguments or a null array also give "{}". A null value removes its key under
        // Android's org.json, so buildJson("order_id", null) returns "{}".
        if (null != params && params.length > 0 && params.length % 2 == 0) {
            try {
                for (int i = 0; i < params.length; i += 2) {
                    json.put(params[i], params[i + 1]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    /**
     * errno is read with optString, so a numeric 0 becomes "0" and passes, while a missing errno
     * defaults to "-1234" and is treated as an error. For example,
     * {"errno":0,"comic":{"rank":{"data":{...}}}} with dataType "rank" returns the inner data
     * object. A body that cannot be parsed is logged and gives null.
     */
    protected JSONObject parseObject(String body, String dataType) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String error = jsonObject.optString("errno", "-1234");
            if (error.equals("0")) {
                JSONObject comic = jsonObject.optJSONObject("comic");
                if (null != comic) {
                    JSONObject type = comic.optJSONObject(dataType);
                    if (null != type) {
                        return type.optJSONObject("data");
                    }
                }
            } else {
                handleError(error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uses the same envelope and path as parseObject, but returns comic.<dataType>.data only when
     * it is an array.
     */
    protected JSONArray parseArray(String body, String dataType) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String error = jsonObject.optString("errno", "-1234");
            if (error.equals("0")) {
                JSONObject comic = jsonObject.optJSONObject("comic");
                if (null != comic) {
                    JSONObject type = comic.optJSONObject(dataType);
                    if (null != type) {
                        return type.optJSONArray("data");
                    }
                }
            } else {
                handleError(error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads a different layout, where the payload sits directly at data.comic with no type key.
     */
    protected JSONObject parseComicObject(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String error = jsonObject.optString("errno", "-1234");
            if (error.equals("0")) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (null != data) {
                    return data.optJSONObject("comic");
                }
            } else {
                handleError(error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Called with the errno string for any value other than "0", before the helper returns null.
     * Subclasses may override it.
     */
    protected void handleError(String error) {
        //do nothing.
    }

    protected abstract String buildParams();

    protected abstract T parseBody(String body);

    public abstract String getServerUrl();

}

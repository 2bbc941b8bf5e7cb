/*
 * Converts a JSON reply into exactly one onResult call. On success it reports data.https_url, or
 * the requested url when that field is empty, together with data.icon, or an empty string when it
 * is absent. A null response, a JSONException and every onFailure variant report the requested url
 * with an empty icon and false. onSuccess is final, so subclasses implement only onResult.
 */
package com.baidu.searchbox.share.response;

import android.text.TextUtils;

import com.baidu.searchbox.share.core.net.http.JsonResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class IconUrlHandler extends JsonResponseHandler {
    public String url = "";

    public abstract void onResult(String url, String icon, boolean success);

    public IconUrlHandler(String url) {
        this.url = url;
    }

    @Override
    protected final void onSuccess(JSONObject response) {
        if (response == null) {
            onResult(this.url, "", false);
            return;
        }
        try {
            // org.json throws when "data" is missing or is not an object, so that case goes to the
            // catch below.
            JSONObject data = response.getJSONObject("data");
            if (data == null) {
                onResult(this.url, "", false);
                return;
            }
            // A missing https_url key throws and fails the whole result, while an empty value
            // falls back to the requested url.
            String https_url = data.getString("https_url");
            if (TextUtils.isEmpty(https_url)) {
                https_url = this.url;
            }
            // optString yields an empty string for a missing key, so a reply without an icon still
            // succeeds.
            String icon = data.optString("icon");
            if (TextUtils.isEmpty(icon)) {
                icon = "";
            }
            onResult(https_url, icon, true);
        } catch (JSONException e) {
            onResult(this.url, "", false);
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        onResult(this.url, "", false);
    }

    @Override
    protected void onFailure(Throwable error, JSONArray errorResponse) {
        onResult(this.url, "", false);
    }

    @Override
    protected void onFailure(Throwable error, JSONObject errorResponse) {
        onResult(this.url, "", false);
    }
}

/*
 * Handles the reply to an ad prefetch post, and only ever writes debug logs. parseResponse reduces
 * the body to an AdResponse that holds just the JSON error_code. onSuccess hands that to
 * handlePrefetchResult, and onFail logs its own message.
 */
package com.baidu.searchbox.feed.net;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.util.FileUtils2;
import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Callback for ad prefetch
 */
public final class AdPrefetchCallback extends ResponseCallback {

    @Override
    public void onSuccess(Object response, int statusCode) {
        handlePrefetchResult((ADRequester.AdResponse) response, statusCode);
    }

    @Override
    public Object parseResponse(Response response, int statusCode) throws Exception {
        return parseAdResponse(response, statusCode);
    }

    /**
     * Returns null when the response, its body or the body text is missing or empty. A body that
     * is not a JSON object makes the JSONObject constructor throw, and that exception leaves
     * parseResponse.
     */
    public ADRequester.AdResponse parseAdResponse(Response response, int statusCode) throws Exception {
        ADRequester.AdResponse error = null;
        if (response != null && response.body() != null) {
            String responseString = FileUtils2.streamToString(response.body().byteStream());
            if (!TextUtils.isEmpty(responseString)) {
                JSONObject jsonObject = new JSONObject(responseString);
                error = new ADRequester.AdResponse();
                // optString yields an empty string when error_code is absent, so the later
                // comparison with "0" is false in that case.
                error.errorCode = jsonObject.optString("error_code");
            }
        }
        return error;
    }

    public void handlePrefetchResult(ADRequester.AdResponse error, int statusCode) {
        // For example, status 200 with error_code "0" logs when DEBUG is set, while status 200
        // with any other code logs nothing.
        if ((statusCode != 200 || (error != null && TextUtils.equals(error.errorCode, "0"))) && ADRequester.DEBUG) {
            Log.d("ADRequester", "ad prefetch post success");
        }
    }

    @Override
    public void onFail(Exception e) {
        if (ADRequester.DEBUG) {
            Log.d("ADRequester", "ad prefetch post fail");
        }
    }
}

/*
 * Handles the reply to an ad request identified by requestTag. The body is reduced to its JSON
 * error_code. ADRequester.saveLocalLog is called with the tag when the request fails outright,
 * when the status is not 200, or when error_code equals "0".
 */
package com.baidu.searchbox.feed.net;

import android.text.TextUtils;

import com.baidu.searchbox.common.util.FileUtils2;
import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Callback for request AD
 */
public final class AdRequestCallback extends ResponseCallback {
    public final String requestTag;

    public AdRequestCallback(String requestTag) {
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(Object error, int statusCode) {
        handleAdResult((ADRequester.AdResponse) error, statusCode);
    }

    @Override
    public Object parseResponse(Response response, int statusCode) throws Exception {
        return parseAdResponse(response, statusCode);
    }

    /**
     * Yields null for a missing response, missing body or empty text, so a 200 status with such a
     * reply does not save the log.
     */
    public ADRequester.AdResponse parseAdResponse(Response response, int statusCode) throws Exception {
        ADRequester.AdResponse error = null;
        if (response != null && response.body() != null) {
            String responseString = FileUtils2.streamToString(response.body().byteStream());
            if (!TextUtils.isEmpty(responseString)) {
                JSONObject jsonObject = new JSONObject(responseString);
                error = new ADRequester.AdResponse();
                error.errorCode = jsonObject.optString("error_code");
            }
        }
        return error;
    }

    public void handleAdResult(ADRequester.AdResponse error, int statusCode) {
        // For example, status 200 with body {"error_code":"0"} saves the log, while status 200
        // with error_code "5" does not.
        if (statusCode != 200 || (error != null && TextUtils.equals(error.errorCode, "0"))) {
            ADRequester.saveLocalLog(this.requestTag);
        }
    }

    @Override
    public void onFail(Exception e) {
        ADRequester.saveLocalLog(this.requestTag);
    }
}

/*
 * Turns an HTTP response into a download URL for a DownloadUrlFetcher.FetchCallback. parseResponse
 * keeps the body text only for successful responses and closes the body either way. onSuccess
 * reads result.appinfo.download_url from that text and forwards it. An empty body, a missing
 * object, an empty URL or malformed JSON each end in the callback's onFail instead. Both the
 * success and failure paths clear main-handler messages tokened by the callback before reporting.
 */
package com.baidu.appsearch.lite;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HttpRequest ResponseCallback
 */
public final class HijackResponseCallback extends ResponseCallback<String> {

    /**
     * Receives exactly one outcome per response; it is also the token for the main-handler
     * cleanup.
     */
    public final DownloadUrlFetcher.FetchCallback callback;

    public HijackResponseCallback(DownloadUrlFetcher.FetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public String parseResponse(Response res, int id) throws Exception {
        // Stays null for unsuccessful or bodiless responses, which onSuccess then treats as empty
        // and reports as failure.
        String result = null;
        try {
            if (res != null && res.isSuccessful() && res.body() != null) {
                // The body text is read before the finally block closes it, so the returned string
                // is already complete.
                return res.body().string();
            }
        } finally {
            try {
                if (res != null && res.body() != null) {
                    res.body().close();
                }
            } catch (Exception e) {
                if (AppContextHolder.DEBUG && e != null) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    @Override
    public void onSuccess(String result, int id) {
        // Clears only the messages and callbacks posted on the shared main handler with this
        // request's callback as their token.
        AppContextHolder.getMainHandler().removeCallbacksAndMessages(callback);
        // This path calls the fetch callback directly rather than this class's onFail, so nothing
        // is logged.
        if (TextUtils.isEmpty(result)) {
            callback.onFail();
        } else {
            try {
                JSONObject response = new JSONObject(result);
                if (response == null) onFail(null);
                JSONObject resultObject = response.optJSONObject("result");
                if (resultObject == null) { onFail(null); return; }
                JSONObject appInfo = resultObject.optJSONObject("appinfo");
                if (appInfo == null) { onFail(null); return; }
                // A missing key defaults to "", so it fails the same way as an empty value. For
                // example, {"result":{"appinfo":{"download_url":"u"}}} yields "u".
                String realUrl = appInfo.optString("download_url", "");
                if (TextUtils.isEmpty(realUrl)) { onFail(null); return; }
                callback.onSuccess(realUrl);
            } catch (JSONException e) {
                // Routing through onFail repeats the handler cleanup and logs the parse exception
                // in debug builds.
                onFail(e);
                if (AppContextHolder.DEBUG && e != null) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onFail(Exception e) {
        // Same cleanup as onSuccess, so pending tokened messages are cleared whichever way the
        // request ends.
        AppContextHolder.getMainHandler().removeCallbacksAndMessages(callback);
        callback.onFail();
        if (AppContextHolder.DEBUG && e != null) {
            final String TAG = "dht";
            Log.e(TAG, "requestHijackService onFail Exception=" + e.toString());
        }
    }
}

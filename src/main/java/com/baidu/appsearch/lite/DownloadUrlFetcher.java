/*
 * Asks a server for the real download URL behind a given URL. The URL is wrapped as JSON in a
 * "data" form field and posted, with 3-second timeouts and no retry, to the address built by
 * AppSearchUtils.buildRequestUrl. The reply is handed to HijackResponseCallback, which reports
 * back through FetchCallback. Failures while building or sending the request are reported through
 * onFail on the calling thread.
 */
package com.baidu.appsearch.lite;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.PostFormRequest;
import com.baidu.searchbox.util.PreferenceUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取下载地址
 */
public class DownloadUrlFetcher{

    public static final String TAG = DownloadUrlFetcher.class.getSimpleName();

    public static void requestDownloadUrl(final Context context, final String url, final FetchCallback callback) {
        // Bad arguments return silently, without invoking the callback at all.
        if (context == null || TextUtils.isEmpty(url) || callback == null) {
            return;
        }

        try {
            String targetUrl = AppSearchUtils.buildRequestUrl();
            Map<String, String> params = new HashMap<String, String>();

            JSONObject cmdObj = new JSONObject();
            try {
                cmdObj.put("url", url);
            } catch (Exception e) {
                callback.onFail();
                if (AppContextHolder.DEBUG && e != null) {
                    e.printStackTrace();
                }
            }

            // The form carries one field, data, holding the JSON text {"url": <url>}.
            params.put("data", cmdObj.toString());
            if (AppContextHolder.DEBUG){
                Log.d("dht" , params.toString());
            }

            PostFormRequest.PostFormRequestBuilder builder = HttpManager.getDefault(context).postFormRequest();
            PostFormRequest request = builder.url(targetUrl)
                    .params(params)
                    .autoRetry(false)
                    .readTimeout(3000)
                    .connectionTimeout(3000)
                    .writeTimeout(3000).build();

            // A null call from makeRequestCall is treated as failure before any asynchronous
            // execution starts.
            if (request.makeRequestCall() == null) {
                callback.onFail();
            } else {
                request.executeAsync(new HijackResponseCallback(callback));
            }
        } catch (Exception e) {
            callback.onFail();
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @return decrais 开关状态：false 关闭；true 打开
     */
    public static boolean isDecraisSwitchOn() {
        // Reads key_decrais_switch and defaults to true when it is unset.
        return PreferenceUtils2.getBoolean("key_decrais_switch", true);
    }

    /**
     * Receives either the resolved download URL or a bare failure signal, invoked directly from
     * requestDownloadUrl or from HijackResponseCallback.
     */
    public interface FetchCallback {
        void onSuccess(String resultUrl);
        void onFail();
    }
}

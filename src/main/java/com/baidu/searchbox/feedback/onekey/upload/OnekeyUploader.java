package com.baidu.searchbox.feedback.onekey.upload;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.feedback.onekey.ResultCallback;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One-key feedback: sends a report of the app and the device (version, client id, system,
 * network) to the feedback server, and tells the callback on the main thread the feedback
 * number that the server gave it, or "" when the upload failed. The server's address is a
 * setting ("onekey_upload_url") that points at this machine by default.
 */
public class OnekeyUploader {
    public static final String KEY_UPLOAD_URL = "onekey_upload_url";
    private static final String DEFAULT_UPLOAD_URL = "http://127.0.0.1/searchbox/feedback/onekey";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public void upload(final ResultCallback callback) {
        TaskExecutor.execute(() -> {
            final String number = uploadNow();
            if (callback != null) {
                Utility.runOnUiThread(() -> callback.onResult(number));
            }
        }, "onekey_upload");
    }

    private String buildReport() {
        JSONObject report = new JSONObject();
        try {
            report.put("version", Utility.getVersionName());
            report.put("uid", UrlProcessor.getInstance(AppRuntime.getAppContext()).getUid());
            report.put("os", Build.VERSION.RELEASE);
            report.put("model", Build.MODEL);
            report.put("network", UrlProcessor.getInstance(AppRuntime.getAppContext()).getNetworkType());
            report.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            // all values are plain
        }
        return report.toString();
    }

    /** The number that the server answered ("number" in its JSON), or "" on any failure. */
    private String uploadNow() {
        String url = PreferenceUtils2.getString(KEY_UPLOAD_URL, DEFAULT_UPLOAD_URL);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url(UrlProcessor.processUrl(url))
                .post(RequestBody.create(JSON, buildReport())).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return "";
            }
            String body = response.body().string();
            if (TextUtils.isEmpty(body)) {
                return "";
            }
            return new JSONObject(body).optString("number", "");
        } catch (IOException | JSONException | IllegalArgumentException e) {
            return "";
        }
    }
}

/*
 * Exposes a JavaScript bridge through which page script can run HTTP GET or POST requests and hand
 * back a video download URL result as JSON. Requests run as DownUrlHttpTask jobs on TaskExecutor,
 * and each task gets this instance. Results and callbacks are posted to the UI thread through
 * UrlResultNotifier and JsCallbackRunnable. Rejected results are reported to the
 * DownloadUrlListener with code 200000, and network errors with 50000 plus their code.
 */
package com.baidu.searchbox.video.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.lightbrowser.BaseJavaScriptInterface;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class VGetDownUrlJSInterface extends BaseJavaScriptInterface {
    public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_video_download";
    public static final String TAG = "VideoDownloadJSInterface";
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    public DownloadUrlListener mListener;

    public VGetDownUrlJSInterface(Context context, BdSailorWebView webView) {
        super(context, webView);
    }

    public void setWebView(BdSailorWebView webView) {
        this.mWebView = webView;
    }

    @JavascriptInterface
    public void httpGet(final String url, final String data) {
        // The final flag is false here and true in httpPost; that flag is all that separates the
        // two tasks.
        TaskExecutor.execute(new DownUrlHttpTask(this, url, data, false), "DownloadVideoGet");
    }

    @JavascriptInterface
    public void httpPost(final String url, final String data) {
        TaskExecutor.execute(new DownUrlHttpTask(this, url, data, true), "DownloadVideoPost");
    }

    @JavascriptInterface
    public void setDownloadUrl(final String jsonString) {
        if (jsonString != null) {
            Log.d(TAG, "result jsonString : " + jsonString);
        }
        // A null jsonString is still forwarded; only the log line is skipped.
        Utility.runOnUiThread(new UrlResultNotifier(this, jsonString));
    }

    protected boolean isDataLegal(String jsonString) {
        try {
            final JSONObject object = new JSONObject(jsonString);
            final String url = object.optString("url");
            if (object.optInt("errno") == 0 && !TextUtils.isEmpty(url) && url.startsWith("http")) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unparsable JSON also reaches this report, with the raw string attached.
        if (mListener != null) {
            GmvReporter.DownloadErrorInfo errorInfo =
                    GmvReporter.DownloadErrorInfo.create(null, null, null,
                            null, null, jsonString, 200000, null, null);
            mListener.onResult(jsonString, 200000, errorInfo);
        }
        return false;
    }

    final int getErrorCode(String jsonString) {
        int errno = 0;
        // 0 is returned for null, empty, unparsable or errno-less input, so it does not prove
        // success.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                errno = new JSONObject(jsonString).optInt("errno");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return errno;
    }

    public void setDownloadListener(DownloadUrlListener listener) {
        mListener = listener;
    }

    final void throwNetworkError(int code, GmvReporter.DownloadErrorInfo errorInfo) {
        // Without a listener the error is dropped; code 404 reaches it as 50404.
        if (mListener != null) {
            // Network errors are reported with codes offset by 50000.
            mListener.onResult(null, 50000 + code, errorInfo);
        }
    }

    final void loadCallback(String url, String json) {
        // The WebView must be called on the UI thread, so the callback is posted there.
        Utility.runOnUiThread(new JsCallbackRunnable(this, url, json));
    }
}

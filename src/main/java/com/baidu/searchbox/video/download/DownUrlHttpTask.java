package com.baidu.searchbox.video.download;

import android.text.TextUtils;

import com.baidu.android.common.net.ProxyHttpClient;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.download.GmvReporter.DownloadErrorInfo;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * Runs one request the download page asks for through VGetDownUrlJSInterface (httpGet/httpPost)
 * and hands the response body to the page's JavaScript callback. data is a JSON object:
 * "callback" names the page's function, "params" is the query (GET) or the form body (POST).
 */
public class DownUrlHttpTask implements Runnable {
    public final VGetDownUrlJSInterface jsInterface;
    public final String url;
    public final String data;
    public final boolean post;

    public DownUrlHttpTask(VGetDownUrlJSInterface jsInterface, String url, String data, boolean post) {
        this.jsInterface = jsInterface;
        this.url = url;
        this.data = data;
        this.post = post;
    }

    @Override
    public void run() {
        ProxyHttpClient client = new ProxyHttpClient(AppContextHolder.getAppContext());
        try {
            JSONObject json = new JSONObject(data);
            String params = json.optString("params");
            HttpUriRequest request;
            if (post) {
                HttpPost httpPost = new HttpPost(url);
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
                httpPost.setEntity(new StringEntity(params, "UTF-8"));
                request = httpPost;
            } else {
                request = new HttpGet(TextUtils.isEmpty(params) ? url
                        : url + (url.contains("?") ? "&" : "?") + params);
            }
            HttpResponse response = client.executeSafely(request);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                jsInterface.loadCallback(json.optString("callback"),
                        Utility.streamToString(response.getEntity().getContent()));
            } else {
                jsInterface.throwNetworkError(statusCode, DownloadErrorInfo.create(url, null, null,
                        null, null, null, statusCode, null, null));
            }
        } catch (Exception e) {
            // A bad request, an unreachable server or an unreadable body is a network error 0.
            jsInterface.throwNetworkError(0, DownloadErrorInfo.create(url, null, null, null, null,
                    null, 0, null, e.getMessage()));
        } finally {
            client.close();
        }
    }
}

/*
 * Fetches a download token over HTTP, decrypts and parses it, and hands the token-bearing request
 * to the token manager's consumer for the web-view downloader. VideoTokenManager.requestToken
 * schedules this Runnable on its executor. Every failure after the request is built, including a
 * non-200 status, ends in a single error callback to the request's listener with code 30000. The
 * HTTP client is closed in the finally block.
 */
package com.baidu.searchbox.video.download;

import android.text.TextUtils;

import com.baidu.android.common.net.ProxyHttpClient;
import com.baidu.browser.BrowserType;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.download.GmvReporter.DownloadErrorInfo;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

/**
 * 视频下载token获取task
 */
public class TokenFetchTask implements Runnable {
    public final VideoTokenManager manager;
    public final DownloadRequest request;

    public TokenFetchTask(VideoTokenManager manager, DownloadRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        // Set only after the request has been queued; the finally block uses it to decide whether
        // to report failure.
        boolean success = false;
        ProxyHttpClient client = new ProxyHttpClient(AppContextHolder.getAppContext());
        String action = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(PageUtility.AppConfig.getTokenUrl());
        HttpGet httpGet = new HttpGet(action);
        String ua = UrlProcessor.getInstance(AppContextHolder.getAppContext()).getUserAgent();
        // The raw user agent is post-processed for the main browser type before it is sent.
        ua = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUserAgent(ua, BrowserType.MAIN);
        httpGet.addHeader("User-Agent", ua);
        try {
            HttpResponse response = client.executeSafely(httpGet);
            final int statusCode = response.getStatusLine().getStatusCode();
            // Other status codes throw nothing but leave success false, so they still reach the
            // error callback.
            if(statusCode == 200){
                String json = Utility.streamToString(response.getEntity().getContent());
                if(TextUtils.isEmpty(json)){
                    // These exceptions are caught just below; throwing them routes each bad-data
                    // case into the same failure report.
                    throw new IllegalArgumentException("can not read data from server");
                }

                String decodeStr = manager.decrypt(json);
                if (TextUtils.isEmpty(decodeStr)) {
                    throw new IllegalArgumentException("can not decrypt data");
                }

                JSONObject tokenJson = new JSONObject(decodeStr);
                String token = tokenJson.optString("token");
                if (TextUtils.isEmpty(token)) {
                    throw new IllegalArgumentException("token is empty");
                }

                request.setToken(token);
                // Success is marked only after this call returns, so an exception from queueing is
                // also reported as a failure.
                manager.queueConsumer.addRequest(VGetDownUrlDownloaderType.WEBVIEW, request);
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!success && request.getListener() != null) {
                // Only the URL, code 30000 and a fixed message are filled in; the other detail
                // fields stay null.
                DownloadErrorInfo errorInfo = DownloadErrorInfo.create(
                        action,
                        null,
                        null,
                        null,
                        null,
                        null,
                        30000,
                        null,
                        "token is null");
                request.getListener().onResult(null, 30000,
                        errorInfo);
            }

            if (client != null) {
                try {
                    client.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

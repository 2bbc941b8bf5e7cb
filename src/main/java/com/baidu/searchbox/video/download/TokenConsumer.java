package com.baidu.searchbox.video.download;

import android.text.TextUtils;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.util.Utility;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Takes the requests that got their token and feeds them, as refresh callbacks, into the queue
 * shared with TokenProducer. The queue holds 5 callbacks, so at most 5 requests wait there; the
 * others wait in this consumer until a slot is free.
 */
public class TokenConsumer implements Runnable {
    public final BlockingQueue<DownloadRefreshCallback> queue;
    public final BlockingQueue<DownloadRefreshCallback> pending =
            new LinkedBlockingQueue<DownloadRefreshCallback>();

    public TokenConsumer(BlockingQueue<DownloadRefreshCallback> queue) {
        this.queue = queue;
    }

    public void addRequest(VGetDownUrlDownloaderType type, DownloadRequest request) {
        if (type == VGetDownUrlDownloaderType.WEBVIEW) {
            pending.add(new WebViewRefresh(request));
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                queue.put(pending.take());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Loads the download page of the request in a WebView; the page reports the url. */
    public static class WebViewRefresh implements DownloadRefreshCallback, Runnable {
        public final DownloadRequest request;

        public WebViewRefresh(DownloadRequest request) {
            this.request = request;
        }

        @Override
        public void onRefresh() {
            Utility.runOnUiThread(this);
        }

        @Override
        public void run() {
            BdSailorWebView webView = new BdSailorWebView(AppContextHolder.getAppContext());
            VGetDownUrlJSInterface jsInterface =
                    new VGetDownUrlJSInterface(AppContextHolder.getAppContext(), webView);
            jsInterface.setDownloadListener(request.getListener());
            webView.addJavascriptInterface(jsInterface, VGetDownUrlJSInterface.JAVASCRIPT_INTERFACE_NAME);
            String url = Utility.addParam(AppConfig.getVideoDownUrl(), "token", request.getToken());
            if (!TextUtils.isEmpty(request.mEpisodeId)) {
                url = Utility.addParam(url, "episode_id", request.mEpisodeId);
            }
            if (!TextUtils.isEmpty(request.mFormat)) {
                url = Utility.addParam(url, "format", request.mFormat);
            }
            webView.loadUrl(url);
        }
    }
}

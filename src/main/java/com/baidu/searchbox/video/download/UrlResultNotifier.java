/*
 * Reports a URL obtained by the JS interface to its listener, as success or failure depending on
 * whether the URL is non-empty and accepted by isDataLegal.
 */
package com.baidu.searchbox.video.download;

import android.text.TextUtils;

import com.baidu.searchbox.video.download.GmvReporter.DownloadErrorInfo;

public class UrlResultNotifier implements Runnable {
    public final String url;
    public final VGetDownUrlJSInterface webInterface;

    public UrlResultNotifier(VGetDownUrlJSInterface jsInterface, String url) {
        this.webInterface = jsInterface;
        this.url = url;
    }

    @Override
    public void run() {
        if (webInterface.mListener != null) {
            if (!TextUtils.isEmpty(url) && webInterface.isDataLegal(url)) {
                // On success the web view is destroyed and the field cleared, so it is not reused
                // after a result.
                webInterface.mListener.onResult(url, 10000, null);
                webInterface.mWebView.destroy();
                webInterface.mWebView = null;
            } else {
                int code = webInterface.getErrorCode(url);
                DownloadErrorInfo errorInfo = DownloadErrorInfo.create(
                        null,
                        null,
                        null,
                        null,
                        null,
                        url,
                        20000,
                        code,
                        null);
                // The sub-code is added to the base; for example, getErrorCode returning 3 gives
                // 20003. The web view stays alive on this path.
                webInterface.mListener.onResult(url, 20000 + code, errorInfo);
            }
        }
    }
}

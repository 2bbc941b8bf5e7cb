/*
 * Runnable that tells the interface's short-video callback that page loading has started, but only
 * when the WebView exists and either isTrustedWebView on it or isTrustedUrl on its current URL
 * returns true.
 */
package com.baidu.searchbox.video.webjs;

import com.baidu.searchbox.browser.WebViewUrlCheck;

public class NotifyVideoStateTask implements Runnable {
    public final CapiVideoJSInterface jsInterface;

    public NotifyVideoStateTask(CapiVideoJSInterface obj) {
        this.jsInterface = obj;
    }

    @Override
    public void run() {
        if (jsInterface.mWebView != null && (WebViewUrlCheck
                .isTrustedWebView(jsInterface.mWebView)
                || WebViewUrlCheck.isTrustedUrl(jsInterface.mWebView.getUrl()))) {
            // The callback is optional; with none set the task does nothing.
            if(jsInterface.mShortVideoJSCallback != null){
                jsInterface.mShortVideoJSCallback.onLoadStart();
            }
        }
    }
}

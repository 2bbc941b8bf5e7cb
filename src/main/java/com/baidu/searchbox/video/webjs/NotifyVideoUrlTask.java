/*
 * Runnable that hands a message from the page to the short-video callback's onDataLoaded, under
 * the same WebView and URL check as NotifyVideoStateTask.
 */
package com.baidu.searchbox.video.webjs;

import com.baidu.searchbox.browser.WebViewUrlCheck;

public class NotifyVideoUrlTask implements Runnable {
    public final String message;
    public final CapiVideoJSInterface jsInterface;

    public NotifyVideoUrlTask(CapiVideoJSInterface obj, String message) {
        this.jsInterface = obj;
        this.message = message;
    }

    @Override
    public void run() {
        if (jsInterface.mWebView != null && (WebViewUrlCheck.isTrustedWebView(jsInterface.mWebView)
                || WebViewUrlCheck.isTrustedUrl(jsInterface.mWebView.getUrl()))) {
            if(jsInterface.mShortVideoJSCallback != null){
                // The receiver gets both the result of CapiVideoJSInterface.parseVideoInfo on the
                // message and the raw message text.
                jsInterface.mShortVideoJSCallback.onDataLoaded(CapiVideoJSInterface.parseVideoInfo(message), message);
            }
        }
    }
}

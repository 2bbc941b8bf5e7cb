/*
 * Runnable that starts video selection and upload for the page. After the same WebView and URL
 * check as the notify tasks, it creates the interface's VideoUploadManager if needed and calls
 * selectVideo, and results come back through an UploadResultListener.
 */
package com.baidu.searchbox.video.webjs;

import android.app.Activity;

import com.baidu.searchbox.browser.WebViewUrlCheck;
import com.baidu.searchbox.ugc.upload2.VideoUploadManager;

public class UploadTask implements Runnable {
    public final CapiVideoJSInterface jsInterface;
    public final String params;
    public final String callback;
    public final String uploadAction;

    public UploadTask(CapiVideoJSInterface obj, String uploadAction,
               String params, String callback) {
        this.jsInterface = obj;
        this.uploadAction = uploadAction;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (jsInterface.mWebView != null && (WebViewUrlCheck.isTrustedWebView(jsInterface.mWebView)
                || WebViewUrlCheck.isTrustedUrl(jsInterface.mWebView.getUrl()))) {
            // The manager is created once and kept on the interface, so later uploads reuse the
            // same instance.
            if (jsInterface.mVideoUploadManager == null) {
                jsInterface.mVideoUploadManager = new VideoUploadManager();
            }
            // The cast requires mContext to be an Activity; any other context throws
            // ClassCastException here.
            jsInterface.mVideoUploadManager.selectVideo((Activity) jsInterface.mContext, uploadAction,
                    params, callback, new UploadResultListener(this));
        }
    }
}

package com.baidu.searchbox.video.download;

/**
 * How the download url of a video request is resolved: WEBVIEW runs the download page in a
 * WebView, which hands the url back through VGetDownUrlJSInterface.
 */
public enum VGetDownUrlDownloaderType {
    WEBVIEW
}

package com.baidu.browser.sailor;

/**
 * Told when a page starts a download, or asks to play a video or get a flash file.
 */
public interface ISailorDownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength);

    void onPlayVideo(String videoUrl);

    void onDownloadFlash(String flashUrl);
}

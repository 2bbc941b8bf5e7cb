package com.baidu.dynamic.download.network.download;

import java.io.File;

/**
 * What a download task tells about its download, on the main thread.
 */
public interface DownloadCallback {
    void onDownloadStart(String url);

    void onDownloadProgress(String url, int current, int total, int speed);

    void onPause(String url, int current, int total, int speed);

    void onDownloadSuccess(String url, File file, int total, int speed, int error);

    void onDownloadFailed(String url, String errorMessage);

    void onCancel(String url);
}

package com.baidu.searchbox.aps.a;

import java.io.File;

/**
 * Told, on the main thread, how a {@link DownloadTask} goes. Sizes are in bytes, speed in bytes
 * per second.
 */
public interface DownloadListener {
    void onDownloadStart(String url);

    void onProgress(String url, int processedSize, int totalSize, int speed);

    void onPause(String url, int processedSize, int totalSize, int speed);

    void onDownloadSuccess(String url, File saveTo, int totalSize, int processedSize, int percent);

    void onDownloadFailed(String url, String errorMessage);

    void onCancel(String url);
}

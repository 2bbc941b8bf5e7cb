package com.baidu.searchbox.downloads.ext;

/**
 * The states a download goes through.
 */
public enum DownloadState {
    NOT_START,
    DOWNLOADING,
    DOWNLOAD_PAUSED,
    DOWNLOADED,
    DOWNLOAD_FAILED
}
